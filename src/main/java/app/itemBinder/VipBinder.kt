package app.itemBinder

import com.solnevik.bodiihealth.beans.resp.Membership
import com.solnevik.bodiihealth.beans.resp.SelectedProxy
import com.solnevik.bodiihealth.databinding.ItemMemberShipGuide2Binding
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrGone

/**
 * A plan of the guide offer other than the forever one: name, price and subtitle; the border marks
 * the plan whose id the proxy holds.
 */
class VipBinder(
    val selectedProxy: SelectedProxy,
    val onSelected: (Int) -> Unit,
) : BaseItemBinder<Membership, ItemMemberShipGuide2Binding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMemberShipGuide2Binding>, item: Membership) {
        holder.binding.apply {
            tvName.text = item.name
            tvPrice.text = "￥" + item.getPriceStr()
            tvSubtitle.text = item.subTitle ?: ""
            tvSubtitle.setVisibleOrGone(!item.subTitle.isNullOrEmpty())
            vBoder.setVisibleOrGone(selectedProxy.selectedId == item.id)
            slContent.setThrottledClickListener {
                onSelected.invoke(item.id)
            }
        }
    }
}
