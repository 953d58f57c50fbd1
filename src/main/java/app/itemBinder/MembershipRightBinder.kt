/*
 * Shows one membership benefit: name, subtitle, and an icon loaded from a URL.
 */
package app.itemBinder

import com.solnevik.bodiihealth.beans.resp.MembershipRight
import com.solnevik.bodiihealth.databinding.ItemMemberShipRightBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class MembershipRightBinder : BaseItemBinder<MembershipRight, ItemMemberShipRightBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMemberShipRightBinding>, item: MembershipRight) {
        val binding = holder.binding
        binding.tvTitle.setText(item.name)
        binding.tvContent.setText(item.subTitle)
        // The icon is fetched through the project's loadUrl extension from item.icon.
        binding.ivIcon.loadUrl(item.icon)
    }
}
