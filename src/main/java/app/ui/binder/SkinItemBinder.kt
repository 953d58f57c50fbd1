/*
 * Fills one skin row from a Skin item and wires its two click targets. The row shows the name, an
 * unread dot driven by newGoodsRed, the icon, a pale card that gains a green stroke when selected,
 * and an action pill whose color and label follow purchase and inUse. Tapping the row calls
 * preview. Tapping the pill calls buy, install or nothing. Either tap clears newGoodsRed on the
 * item itself, so the dot stays hidden when the same object is bound again.
 */
package app.ui.binder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.Skin
import com.solnevik.bodiihealth.databinding.ItemBodiiSkinBinding
import com.solnevik.bodiihealth.helper.formatCentsString
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.hide
import com.solnevik.bodiihealth.ktx.show

class SkinItemBinder(
    private val preview: (Skin) -> Unit,
    private val install: (Skin) -> Unit,
    private val buy: (Skin) -> Unit
) :
    BaseItemBinder<Skin, ItemBodiiSkinBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemBodiiSkinBinding>,
        item: Skin
    ) {
        val binding = holder.binding
        binding.titleText.text = item.skinName
        // Comparing with true treats a null flag like false, so the dot is hidden unless the flag
        // is explicitly set.
        if (item.newGoodsRed == true) {
            binding.unreadView.show()
        } else {
            binding.unreadView.hide()
        }
        // 加载皮肤图片
        binding.imageView.loadUrl(
            item.icon
        )

        // 设置点击事件
        binding.rootLayout.setThrottledClickListener {
            // A selected row ignores taps entirely, so preview does not run and the unread dot is
            // not cleared for it.
            if(item.selected){
                // 已选中不处理
                return@setThrottledClickListener
            }
            // 有新皮肤的红点点击后清除
            if (item.newGoodsRed == true) {
                item.newGoodsRed = false
                binding.unreadView.hide()
            }
            preview.invoke(
                item
            )
        }

        // The pill clears the dot even when the skin is in use, although it then calls nothing.
        binding.bgView.setThrottledClickListener {

            if (item.newGoodsRed == true) {
                item.newGoodsRed = false
                binding.unreadView.hide()
            }

            // Only a purchase value of 0 counts as not bought; every other value goes to the
            // install-or-nothing branch.
            if (item.purchase == 0) {
                // 未购买点击购买
                buy.invoke(
                    item
                )
            } else {
                if (item.inUse) {
                    // 已购买已装备/在使用，不处理
                } else {
                    // 已购买未装备点击装备
                    install.invoke(
                        item
                    )
                }
            }
        }
        // 设置选中背景
        binding.rootLayout.background = GradientDrawable().apply {
            // A new drawable is built on each bind, so a recycled row that was selected before
            // loses its stroke when it is bound to an unselected item.
            setColor(
                ColorStateList.valueOf(
                    Color.parseColor(
                        "#F8FCF4"
                    )
                )
            )
            // Selection only adds a stroke in the same green as the equip pill; the corner radius
            // is applied in every case.
            if (item.selected) {
                setStroke(
                    App.appContext.context.resources.getDimensionPixelSize(
                        R.dimen.dp_2
                    ),
                    Color.parseColor(
                        "#D2E978"
                    )
                )
            }
            setCornerRadius(
                App.appContext.context.resources.getDimensionPixelSize(
                    R.dimen.dp_16
                ).toFloat()
            )
        }

        // The pill's look mirrors the click branches above: yellow with a price when purchase is
        // 0, a grey in-use label when inUse is true, and a green equip label otherwise.
        if (item.purchase == 0) {
            // 未购买显示购买按钮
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
            // The price goes through formatCentsString before it is placed into the
            // skin_price_format string.
            binding.actionText.text =
                App.appContext.context.getString(R.string.skin_price_format, item.price.formatCentsString())
        } else {
            // 已购买
            if (item.inUse) {
                // 已购买已装备/在使用显示在使用状态
                binding.actionText.setTextColor(App.appContext.context.getColor(R.color.black60))
                binding.actionText.text = App.appContext.context.getString(R.string.skin_in_use)
                // 灰色背景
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
            } else {
                // 已购买未装备显示装备按钮
                binding.actionText.setTextColor(App.appContext.context.getColor(R.color.black80))
                binding.actionText.text = App.appContext.context.getString(R.string.skin_equip)
                // 亮绿色背景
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

            }
        }
    }
}
