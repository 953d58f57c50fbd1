/*
 * Shows an AI reply with weight entries. extraJson is parsed into a WeightContent, and its entries
 * are copied into a mutable list that backs a nested card list drawn by WeightCardBinder. The
 * cards start the confirm, update, date change and delete actions. They pass the message, the
 * parsed content, the shared list and this row's position on to the constructor callbacks. Any
 * exception while binding is logged, and the rest of the bind is skipped.
 */
package aichat.row

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AiWeightCardBean
import com.solnevik.bodiihealth.beans.resp.WeightContent
import com.solnevik.bodiihealth.databinding.AiChatRowWeightReceivedBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.addVerticalGap
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class WeightReceivedRow(
    val confirm: (AiChatMessage, WeightContent, MutableList<AiWeightCardBean>, Int, Int) -> Unit,
    val update: (AiChatMessage, WeightContent, MutableList<AiWeightCardBean>, Int, Int) -> Unit,
    val updateDate: (AiChatMessage, WeightContent, MutableList<AiWeightCardBean>, Int, Int) -> Unit,
    val delete: (AiChatMessage, WeightContent, MutableList<AiWeightCardBean>, Int, Int) -> Unit,
) : AiChatRowBinder<AiChatRowWeightReceivedBinding>() {

    override fun bindContent(
        holder: BindingViewHolder<AiChatRowWeightReceivedBinding>,
        item: AiChatMessage
    ) {
        runCatching {
            val binding = holder.binding
            val weightContent = GsonUtils.fromJson(item.extraJson, WeightContent::class.java)
            // The card adapter and the card binder share the same list instance, so a callback
            // that changes this list changes what the adapter shows.
            val cardList = weightContent.dataList.toMutableList()
            // toMutableList always builds a new list, so edits to cardList do not show up in
            // weightContent.dataList.
            val multiTypeAdapter = MultiTypeAdapter(cardList)
            // The row position is read once at bind time, so the cards keep this value until the
            // row is bound again.
            multiTypeAdapter.register(
                AiWeightCardBean::class.java, WeightCardBinder(
                    aiChatMessage = item,
                    weightContent = weightContent,
                    cardList = cardList,
                    index = holder.bindingAdapterPosition,
                    confirm = confirm,
                    update = update,
                    updateDate = updateDate,
                    delete = delete
                )
            )
            binding.rlMeals.apply {
                // A new adapter and layout manager are set on every bind, so the cards always come
                // from this message's list and not from the one the holder showed before.
                adapter = multiTypeAdapter
                layoutManager = LinearLayoutManager(context)
                // This runs on each rebind of a reused holder; addVerticalGap skips a list that
                // already has its gap, so the spacing stays the same.
                addVerticalGap(binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_8))
                // The card list then does not take part in nested scrolling with the chat list
                // that holds it.
                isNestedScrollingEnabled = false
            }
        }.onFailure { AnalyticsTracker.logError(it) }
    }
}
