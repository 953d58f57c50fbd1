/*
 * Renders a received chat message that carries drink records: the message's extraJson is parsed
 * into an AIDrinkContent, its cards go into a nested list, and a header and confirm button are
 * driven by the first card. The four constructor callbacks are never run during binding; they are
 * handed to click listeners here or to DrinkDataBinder, each given the message, the parsed content
 * and the row's adapter position. Any failure is caught and logged instead of crashing the chat
 * list.
 */
package aichat.row

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AIDrinkCardBean
import com.solnevik.bodiihealth.beans.resp.AIDrinkContent
import com.solnevik.bodiihealth.databinding.AiChatRowDrinkReceivedBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.addVerticalGap
import com.solnevik.bodiihealth.ktx.formatSmartDate
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class AIChatRowDrinkReceived(
    val updateDate: (AiChatMessage, AIDrinkContent,Int) -> Unit,
    val confirm: (AiChatMessage, AIDrinkContent,Int) -> Unit,
    val update: (AiChatMessage,AIDrinkContent,Int, Int) -> Unit,
    val delete: (AiChatMessage, AIDrinkContent,Int ,Int) -> Unit,
) : AiChatRowBinder<AiChatRowDrinkReceivedBinding>() {

    override fun bindContent(holder: BindingViewHolder<AiChatRowDrinkReceivedBinding>, item: AiChatMessage) {
        try {
            val binding = holder.binding

            // A null or malformed extraJson throws here or below and lands in the catch, so the
            // row stays partly bound.
            val content = GsonUtils.fromJson(item.extraJson, AIDrinkContent::class.java)

            MultiTypeAdapter(content.dataList).apply {
                // The nested card binder gets this row's position as read at bind time, along with
                // the update and delete callbacks.
                register(AIDrinkCardBean::class.java, DrinkDataBinder(item,content, holder.bindingAdapterPosition, update, delete))
            }.also { adapter ->
                binding.rlDrinks.apply {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(this.context)
                    addVerticalGap(binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_8))
                    isNestedScrollingEnabled = false
                }
            }

            // first() throws on an empty dataList, so the header date and confirm state assume at
            // least one card.
            binding.tvDrinkDate.text = StringUtils.getString(
                R.string.ai_chat_row_drink_title_format,
                content.dataList.first().date.formatSmartDate()
            )

            // A first card with confirmStatus 2 drops the trailing arrow; any other value shows
            // it.
            binding.tvDrinkDate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null,
                if (content.dataList.first().confirmStatus == 2) null
                else AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_right_arrow_black_60),
                null
            )

            // Same test as the arrow: confirmStatus 2 hides the button, so the arrow and the
            // button appear together.
            binding.btnConfirm.setVisibleOrGone(content.dataList.first().confirmStatus != 2)

            binding.tvDrinkDate.setThrottledClickListener {
                // The position is read when the click happens, not when the row was bound.
                updateDate.invoke(item,content,holder.bindingAdapterPosition)
            }

            binding.btnConfirm.setThrottledClickListener {
                confirm.invoke(item,content,holder.bindingAdapterPosition)
            }

        } catch (e: Throwable) {
            // Errors are logged only; nothing is retried or shown to the user.
            AnalyticsTracker.logError(e)
        }
    }
}
