/*
 * Binds one membership plan card in a row of cards that share the screen width. Each card shows
 * the price, a struck-through original price, an optional subtitle and an optional discount icon.
 * The shared SelectedProxy decides which card gets the highlighted border. A tap only reports the
 * plan id through onSelected, so the owner must update selectedProxy and rebind for the highlight
 * to move.
 */
package app.itemBinder

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.Membership
import com.solnevik.bodiihealth.beans.resp.SelectedProxy
import com.solnevik.bodiihealth.databinding.ItemMemberShipBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.hideView
import com.solnevik.bodiihealth.ktx.showView

class MembershipItemBinder(
    val selectedProxy: SelectedProxy,
    val onSelected: (Int) -> Unit,
    val targetView: (View, Membership) -> Unit,
) :
    BaseItemBinder<Membership, ItemMemberShipBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMemberShipBinding>,
        item: Membership
    ) {
        holder.binding.apply {
            tvName.text = item.name
            tvPrice.text = "￥" + item.getPriceStr()
            tvOldPrice.text = "￥" + item.getOriPriceStr()
            // The strike-through flag is OR-ed in, so the other paint flags already on the view
            // are kept.
            tvOldPrice.paintFlags =
                tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG;

            if (item.subTitle.isNullOrEmpty()) {
                subtitleTv.hideView()
            } else {
                subtitleTv.showView()
                subtitleTv.text = item.subTitle
            }

            if (item.icon.isNullOrEmpty()) {
                ivDiscount.hideView()
            } else {
                ivDiscount.loadUrl(item.icon)
                ivDiscount.showView()
            }

            // The price view of a plan where isPageForever is true is handed to the owner through
            // targetView.
            if (item.isPageForever()) {
                targetView.invoke(tvPrice, item)
            }

            if (selectedProxy.selectedId == item.id) {
                slContent.setStrokeColor(Color.parseColor("#B0DA3B"))
            } else {
                // A stroke color of 0 is fully transparent, so unselected cards draw no visible
                // border.
                slContent.setStrokeColor(0)
            }
            val lp = root.layoutParams as RecyclerView.LayoutParams
            // Every card except the last gets an end gap of dp_10, matching the gaps subtracted in
            // the width formula below.
            if (holder.bindingAdapterPosition < adapterItems.lastIndex) {
                lp.marginEnd = root.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            } else {
                lp.marginEnd = 0
            }
            val itemCount = adapter.items.size
            // Example: with a screen width of 1080, dp_10=30, dp_16=48 and 3 items, the width is (1080 - 60
            // - 192) / 3 = 276. Binding an item means itemCount is at least 1.
            lp.width = (ScreenUtils.getScreenWidth() - root.context.resources.getDimensionPixelSize(R.dimen.dp_10) * (itemCount - 1) - root.context.resources.getDimensionPixelSize(R.dimen.dp_16) * 4) / itemCount
            root.layoutParams = lp
            slContent.setThrottledClickListener {
                onSelected.invoke(item.id)
            }
        }
    }

}
