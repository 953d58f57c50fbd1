/*
 * Binds one weight-record card inside a list of AiWeightCardBean. The binder is built for a single
 * chat message and keeps that message, its WeightContent, the card list and an index. Each tap
 * forwards these, plus the row's adapter position at tap time, to one of four caller-supplied
 * callbacks: confirm, update, date update or delete. A confirmStatus of 2 locks the card: swipe is
 * disabled and the arrows and confirm button are hidden. Any exception during binding is logged
 * and not rethrown.
 */
package aichat.row

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AiWeightCardBean
import com.solnevik.bodiihealth.beans.resp.WeightContent
import com.solnevik.bodiihealth.databinding.ItemAiChatWeightBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.formatSmartDate
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import com.solnevik.bodiihealth.ktx.setVisibleOrInvisible
import com.solnevik.bodiihealth.ktx.trimTrailingZeros
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

/**
 * index comes from the constructor and is the same for every card this binder shows, while the
 * last callback argument is the row's own position.
 */
class WeightCardBinder(
    val aiChatMessage: AiChatMessage,
    val weightContent: WeightContent,
    val cardList: MutableList<AiWeightCardBean>,
    val index: Int,
    val confirm: (AiChatMessage, WeightContent, MutableList<AiWeightCardBean>, Int, Int) -> Unit,
    val update: (AiChatMessage, WeightContent, MutableList<AiWeightCardBean>, Int, Int) -> Unit,
    val updateDate: (AiChatMessage, WeightContent, MutableList<AiWeightCardBean>, Int, Int) -> Unit,
    val delete: (AiChatMessage, WeightContent, MutableList<AiWeightCardBean>, Int, Int) -> Unit
) : BaseItemBinder<AiWeightCardBean, ItemAiChatWeightBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAiChatWeightBinding>,
        item: AiWeightCardBean
    ) {
        // An exception from getDate, formatSmartDate or any view call stops the rest of binding,
        // and views already set keep their values.
        kotlin.runCatching {
            val itemBinding = holder.binding
            itemBinding.tvWeightDate.text =
                StringUtils.getString(R.string.ai_chat_row_weight_title_format, item.getDate().formatSmartDate())
            // The unit is appended straight after the trimmed number, with no space.
            itemBinding.tvWeightVal.text = "${item.weight.toString().trimTrailingZeros()}${item.unit}"
            // status 2: the card is already confirmed
            itemBinding.swipeMenuLayout.setSwipeEnable(item.confirmStatus != 2)
            // Invisible keeps the arrow's space so the layout does not shift, while the confirm
            // button is removed from layout with Gone.
            itemBinding.ivRightArrow.setVisibleOrInvisible(item.confirmStatus != 2)

            itemBinding.btnConfirm.setVisibleOrGone(item.confirmStatus != 2)
            // The arrow is set as the end drawable, so it sits on the left in right-to-left
            // layouts, and it is cleared for confirmed cards.
            itemBinding.tvWeightDate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                if (item.confirmStatus != 2) AppCompatResources.getDrawable(
                    itemBinding.root.context,
                    R.drawable.ic_right_arrow_black_60
                ) else null,
                null
            )

            // Delete, confirm and date taps use a 1000 ms throttle, and the content tap uses the
            // helper's default.
            itemBinding.clDeleteContainer.setThrottledClickListener(throttleMs = 1000L) {
                onDeleteClick(holder, it)
            }

            // These listeners are attached for every confirmStatus, including confirmed cards.
            itemBinding.clContentContainer.setThrottledClickListener {
                onUpdateClick(holder, it)
            }
            itemBinding.btnConfirm.setThrottledClickListener(throttleMs = 1000L) {
                onConfirmClick(holder, it)
            }
            itemBinding.tvWeightDate.setThrottledClickListener(throttleMs = 1000L) {
                onUpdateDateClick(holder, it)
            }


        }.onFailure {
            AnalyticsTracker.logError(it)
        }
    }

    private fun onConfirmClick(holder: BindingViewHolder<ItemAiChatWeightBinding>, it: View) {
        // bindingAdapterPosition is read at tap time, so it reflects inserts and removals since
        // binding, and it is -1 once the holder is detached.
        confirm.invoke(aiChatMessage, weightContent, cardList, index, holder.bindingAdapterPosition)
    }

    private fun onDeleteClick(holder: BindingViewHolder<ItemAiChatWeightBinding>, v: View) {
        delete.invoke(aiChatMessage, weightContent, cardList, index, holder.bindingAdapterPosition)
    }

    private fun onUpdateDateClick(holder: BindingViewHolder<ItemAiChatWeightBinding>, v: View) {
        updateDate.invoke(aiChatMessage, weightContent, cardList, index, holder.bindingAdapterPosition)
    }

    private fun onUpdateClick(holder: BindingViewHolder<ItemAiChatWeightBinding>, v: View) {
        update.invoke(aiChatMessage, weightContent, cardList, index, holder.bindingAdapterPosition)

    }
}
