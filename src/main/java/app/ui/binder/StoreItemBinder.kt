/*
 * Fills one store row from a GoodsDataResp and wires its two click targets. The used code picks
 * the look: 1 and 3 show a status label, and any other value shows an install pill when
 * isPurchased is true or a price pill with a coin icon when it is not. The unread dot is read from
 * AppCache, not from the item, so both taps remove the item's position there and hide the dot, and
 * later binds recheck the cache. Tapping the row always calls preview; tapping the pill calls
 * install or buy with the row's position only in the fallback case.
 */
package app.ui.binder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat

import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.GoodsDataResp
import com.solnevik.bodiihealth.databinding.ItemStoreLayoutBinding
import com.solnevik.bodiihealth.helper.ImageLoader
import com.solnevik.bodiihealth.helper.formatCompactNumber
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.hide
import com.solnevik.bodiihealth.ktx.show

class StoreItemBinder(
    private val preview: (GoodsDataResp) -> Unit,
    private val install: (GoodsDataResp, Int) -> Unit,
    private val buy: (GoodsDataResp, Int) -> Unit
) : BaseItemBinder<GoodsDataResp, ItemStoreLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemStoreLayoutBinding>,
        item: GoodsDataResp
    ) {
        val binding = holder.binding
        // A null positionId is replaced before the lookup. The dot shows only when the cache still
        // holds the position and newFurniture is true, so a null newFurniture hides it.
        if (AppCache.hasPositionInRoom(item.positionId ?: "") && item.newFurniture == true) {
            binding.unReadView.show()
        } else {
            binding.unReadView.hide()
        }
        binding.titleTv.text = item.name
        ImageLoader.loadUrl(binding.imageView, item.icon)
        // 清空drawable避免复用时残留
        binding.typeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
        // Any used value other than 1 or 3 falls to the else branch, which is also the only branch
        // where the pill click does anything.
        when (item.used) {
            1 -> {//在用
                // Each branch builds fresh backgrounds, so nothing from a previous item bound to
                // this recycled row carries over.
                binding.rootLayout.background = GradientDrawable().apply {
                    setColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                "#F8FCF4"
                            )
                        )
                    )
                    // The stroke color uses the eight-digit form with a leading alpha byte, so the
                    // selection border is a translucent version of the install pill's green.
                    if (item.selected == true) {
                        setStroke(
                            App.appContext.context.resources.getDimensionPixelSize(
                                R.dimen.dp_2
                            ), Color.parseColor("#66D2E978")
                        )
                    }
                    setCornerRadius(
                        App.appContext.context.resources.getDimensionPixelSize(
                            R.dimen.dp_16
                        ).toFloat()
                    )
                }
                binding.typeTv.text = App.appContext.context.getString(R.string.used)
                // The in-use and purchase labels use weight 600, while the installed label below
                // uses 500.
                binding.typeTv.typeface = App.appContext.context.getTypefaceForWeight(600)
                binding.bgView.background = GradientDrawable().apply {
                    setColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                "#E5EBDF"
                            )
                        )
                    )
                    setCornerRadius(
                        App.appContext.context.resources.getDimensionPixelSize(
                            R.dimen.dp_11
                        ).toFloat()
                    )
                }
            }

            3 -> {//已安装
                // Installed rows swap the two colors used elsewhere: the card is grey and the pill
                // is pale.
                binding.rootLayout.background = GradientDrawable().apply {
                    setColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                "#E5EBDF"
                            )
                        )
                    )
                    if (item.selected == true) {
                        setStroke(
                            App.appContext.context.resources.getDimensionPixelSize(
                                R.dimen.dp_2
                            ), Color.parseColor("#66D2E978")
                        )
                    }
                    setCornerRadius(
                        App.appContext.context.resources.getDimensionPixelSize(
                            R.dimen.dp_16
                        ).toFloat()
                    )
                }
                binding.typeTv.text = App.appContext.context.getString(R.string.installed)
                binding.typeTv.typeface = App.appContext.context.getTypefaceForWeight(500)
                binding.bgView.background = GradientDrawable().apply {
                    setColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                "#F8FCF4"
                            )
                        )
                    )
                    setCornerRadius(
                        App.appContext.context.resources.getDimensionPixelSize(
                            R.dimen.dp_11
                        ).toFloat()
                    )
                }
            }

            else -> {
                // Rows in any other state start from the same pale card as in-use rows.
                binding.rootLayout.background = GradientDrawable().apply {
                    setColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                "#F8FCF4"
                            )
                        )
                    )
                    if (item.selected == true) {
                        setStroke(
                            App.appContext.context.resources.getDimensionPixelSize(
                                R.dimen.dp_2
                            ), Color.parseColor("#66D2E978")
                        )
                    }
                    setCornerRadius(
                        App.appContext.context.resources.getDimensionPixelSize(
                            R.dimen.dp_16
                        ).toFloat()
                    )
                }
                // isPurchased is checked only here and in the matching click branch; rows with
                // used values 1 and 3 skip it.
                if (item.isPurchased()) {//已购买
                    binding.typeTv.text = App.appContext.context.getString(R.string.install)
                    binding.typeTv.typeface = App.appContext.context.getTypefaceForWeight(600)
                    binding.bgView.background = GradientDrawable().apply {
                        setColor(
                            ColorStateList.valueOf(
                                Color.parseColor(
                                    "#D2E978"
                                )
                            )
                        )
                        setCornerRadius(
                            App.appContext.context.resources.getDimensionPixelSize(
                                R.dimen.dp_11
                            ).toFloat()
                        )
                    }
                } else {//未购买
                    // A price of null and a price of 0 both show the free label. For example, null
                    // becomes 0 through the elvis operator and matches. Any other price is shown
                    // through formatCompactNumber.
                    binding.typeTv.text =
                        if ((item.price
                                ?: 0) == 0
                        ) App.appContext.context.getString(R.string.free_goods) else item.price?.formatCompactNumber()
                    // The coin icon is set only for unpurchased items, which is why the compound
                    // drawables are cleared at the start of every bind.
                    binding.typeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            App.appContext.context,
                            R.drawable.icon_coin_store
                        ), null, null, null
                    )
                    binding.typeTv.typeface = App.appContext.context.getTypefaceForWeight(600)
                    binding.bgView.background = GradientDrawable().apply {
                        setColor(
                            ColorStateList.valueOf(
                                Color.parseColor(
                                    "#F7EB65"
                                )
                            )
                        )
                        setCornerRadius(
                            App.appContext.context.resources.getDimensionPixelSize(
                                R.dimen.dp_11
                            ).toFloat()
                        )
                    }
                }
            }
        }
        // 点击时清除新品红点
        binding.rootLayout.setThrottledClickListener {
            // This uses the same fallback for a null positionId as the bind check, so both calls
            // address the same key.
            AppCache.removePosition(item.positionId ?: "")
            binding.unReadView.hide()
            preview.invoke(item)
        }
        // Pill taps also clear the dot before branching, even when used is 1 or 3 and nothing else
        // happens.
        binding.bgView.setThrottledClickListener {
            AppCache.removePosition(item.positionId ?: "")
            binding.unReadView.hide()
            // This when must match the one used during bind, so the label the user saw agrees with
            // the action taken.
            when (item.used) {
                1 -> {//在用
                    //do nothing
                }

                3 -> {//已安装
                    //do nothing
                }

                else -> {
                    if (item.isPurchased()) {//点击安装
                        // layoutPosition is read when the tap happens, not when the row was bound,
                        // so it reflects the row's current place in the list.
                        install.invoke(item, holder.layoutPosition)
                    } else {
                        //点击购买
                        buy.invoke(item, holder.layoutPosition)
                    }
                }
            }
        }
    }
}
