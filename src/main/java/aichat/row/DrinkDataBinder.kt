/*
 * Binds one drink card row in an AI chat message from an AIDrinkCardBean: the icon string as label
 * text, the name, the amount with its unit and millilitres, and the water percentage. Once
 * confirmStatus is 2, swipe-to-delete and the edit arrow are turned off. Taps on the content or
 * delete area go to the update or delete callback with the message, the content, the constructor
 * position and the holder's current adapter position. Any error while binding is logged through
 * AnalyticsTracker and not rethrown.
 */
package aichat.row

import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AIDrinkCardBean
import com.solnevik.bodiihealth.beans.resp.AIDrinkContent
import com.solnevik.bodiihealth.databinding.ItemAiChatDrinkDataBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrInvisible
import com.solnevik.bodiihealth.ktx.trimTrailingZeros
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.ktx.hideView
import com.solnevik.bodiihealth.ktx.showView

/**
 * The position argument is fixed when the binder is built, while the last callback argument is
 * read from the holder at click time.
 */
class DrinkDataBinder(
    val chatMessage: AiChatMessage,
    val contentResp: AIDrinkContent,
    val position: Int,
    val update: (AiChatMessage, AIDrinkContent, Int, Int) -> Unit,
    val delete: (AiChatMessage, AIDrinkContent, Int, Int) -> Unit,
) : BaseItemBinder<AIDrinkCardBean, ItemAiChatDrinkDataBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemAiChatDrinkDataBinding>, item: AIDrinkCardBean) {
        try {
            val viewBinding = holder.binding

            // 照片标记和显示隐藏
            viewBinding.tvDrinkImage.hideView()
            // The label always ends up visible, because the drink icon is shown as text and not as
            // an image.
            viewBinding.tvDrinkImage.showView()
            // 显示标签而不是图片
            viewBinding.tvDrinkImage.text = item.icon

            // 饮品名称
            viewBinding.tvDrinkName.text = item.name
            // 饮品数量及毫升数
            viewBinding.tvDrinkCal.text = StringUtils.getString(
                R.string.ai_chat_row_drink_val_format,
                item.drinkNumber.toString().trimTrailingZeros(),
                item.drinkNumberUnit,
                item.drinkMl.toString().trimTrailingZeros()
            )
            // 饮品含水百分比
            viewBinding.tvDrinkWater.text = StringUtils.getString(
                R.string.ai_chat_row_drink_water_percent_format,
                item.waterPercent.toString().trimTrailingZeros() + "%"
            )

            // 确认后不能左划删除
            viewBinding.swipeMenuLayout.setSwipeEnable(item.confirmStatus != 2)
            // 列表修改箭头, 确认后不显示
            viewBinding.ivRightArrow.setVisibleOrInvisible(item.confirmStatus != 2)

            // 修改事件
            viewBinding.clContentContainer.setThrottledClickListener(1000L) {
                // bindingAdapterPosition is read at tap time, so it reflects moves since binding.
                // It can be RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                update.invoke(chatMessage, contentResp, position, holder.bindingAdapterPosition)
            }
            // 删除事件
            viewBinding.clDeleteContainer.setThrottledClickListener(1000L) {
                delete.invoke(chatMessage, contentResp, position, holder.bindingAdapterPosition)
            }
        } catch (e: Throwable) {
            // Throwable is caught, so a failure midway leaves the row partly filled and the list
            // keeps running.
            AnalyticsTracker.logError(e)
        }
    }
}
