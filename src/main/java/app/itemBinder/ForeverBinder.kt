package app.itemBinder

import android.graphics.Paint
import com.solnevik.bodiihealth.beans.resp.Membership
import com.solnevik.bodiihealth.beans.resp.SelectedProxy
import com.solnevik.bodiihealth.databinding.ItemMemberShipGuide1Binding
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrGone

/**
 * The forever plan of the guide offer: price against the struck-through original price; while the
 * offer countdown runs it also shows the limited-time marks. The border marks the selected plan.
 */
class ForeverBinder(
    val selectedProxy: SelectedProxy,
    val onSelected: (Int) -> Unit,
) : BaseItemBinder<Membership, ItemMemberShipGuide1Binding>() {

    /** Set by the guide offer screen; the item is redrawn after a change. */
    var countdownRunning = false

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMemberShipGuide1Binding>, item: Membership) {
        holder.binding.apply {
            tvName.text = item.name
            tvPrice.text = "￥" + item.getPriceStr()
            tvDiscountPrice.text = "￥" + item.getOriPriceStr()
            tvDiscountPrice.paintFlags = tvDiscountPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvDiscountTitle.text = item.description ?: ""
            tvSubtitle.text = item.subTitle ?: ""
            tvSubtitle.setVisibleOrGone(!item.subTitle.isNullOrEmpty())
            ivFire.setVisibleOrGone(countdownRunning)
            tvBenefitLimited.setVisibleOrGone(countdownRunning)
            vBoder.setVisibleOrGone(selectedProxy.selectedId == item.id)
            slContent.setThrottledClickListener {
                onSelected.invoke(item.id)
            }
        }
    }
}
