/*
 * Binds one sport card inside a chat message's nested list, showing its icon, name and a
 * duration-and-calorie line. A card with confirm status 2 cannot be swiped to reveal delete, and
 * its arrow is hidden but keeps its space. Tapping the content or the delete area passes the
 * owning message, its sport content, the outer row position and the card's own position to the
 * update or delete callback. Failures are logged.
 */
package aichat.row

import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AISportCardBean
import com.solnevik.bodiihealth.beans.resp.AISportContent
import com.solnevik.bodiihealth.databinding.ItemAiChatSportDataBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrInvisible
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.ktx.hide
import com.solnevik.bodiihealth.ktx.show

/**
 * The message, content and outer position are fixed when the binder is built, so one binder
 * instance serves only the cards of a single message.
 */
class SportDataItemBinder(
    val chatMessage: AiChatMessage,
    val contentResp: AISportContent,
    val position: Int,
    val update: (AiChatMessage, AISportContent, Int, Int) -> Unit,
    val delete: (AiChatMessage, AISportContent, Int, Int) -> Unit
) : BaseItemBinder<AISportCardBean, ItemAiChatSportDataBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAiChatSportDataBinding>,
        item: AISportCardBean
    ) {
        kotlin.runCatching {
            holder.binding.apply {
                tvSportImage.hide()
                tvSportImage.show()     // hide then show again to force a relayout
                tvSportImage.text = item.icon
                tvSportName.text = item.name
                // Duration and calorie are converted with toString before they are inserted into
                // the format string.
                tvSportCal.text = StringUtils.getString(
                    R.string.ai_chat_row_sport_met_val_format,
                    item.duration.toString(),
                    item.calorie.toString()
                )

                swipeMenuLayout.setSwipeEnable(item.confirmStatus != 2)
                ivRightArrow.setVisibleOrInvisible(item.confirmStatus != 2)
                clContentContainer.setThrottledClickListener(1000L) {
                    // bindingAdapterPosition is read at tap time, not at bind time, so it reflects
                    // the card's current place in the nested list.
                    update.invoke(chatMessage, contentResp, position, holder.bindingAdapterPosition)
                }
                clDeleteContainer.setThrottledClickListener(1000L) {
                    delete.invoke(chatMessage, contentResp, position, holder.bindingAdapterPosition)
                }
            }
        }.onFailure {
            AnalyticsTracker.logError(it)
        }
    }
}
