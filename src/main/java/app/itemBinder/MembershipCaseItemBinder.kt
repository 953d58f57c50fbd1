/*
 * Binds a before/after case card with no click handling. It loads two pictures through
 * ImageLoader.loadResource and formats the before, after and lost weights with formatFloat, adding
 * a "kg" suffix only to the lost value.
 */
package app.itemBinder

import com.solnevik.bodiihealth.beans.TransFormBean
import com.solnevik.bodiihealth.databinding.ItemMembershipCaseBinding
import com.solnevik.bodiihealth.helper.ImageLoader
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.formatFloat
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class MembershipCaseItemBinder : BaseItemBinder<TransFormBean, ItemMembershipCaseBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMembershipCaseBinding>,
        item: TransFormBean
    ) {
        val binding = holder.binding
        ImageLoader.loadResource(binding.ivBefore, item.beforePic)
        ImageLoader.loadResource(binding.ivAfter, item.afterPic)
        binding.tvLost.text = "${item.lost.formatFloat()}kg"
        binding.tvAfter.text = item.after.formatFloat()
        binding.tvBefore.text = item.before.formatFloat()
    }
}
