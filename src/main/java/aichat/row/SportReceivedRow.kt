/*
 * Shows an AI reply with sport entries. The message's extraJson is parsed into an AISportContent,
 * and its dataList feeds a nested card list, a date header and a calorie total. The first entry
 * sets the header date, the arrow and whether the confirm button shows. Any exception while
 * binding is logged, and the steps after it are skipped, for example when the JSON cannot be
 * parsed or dataList is empty when first() is called.
 */
package aichat.row

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AISportCardBean
import com.solnevik.bodiihealth.beans.resp.AISportContent
import com.solnevik.bodiihealth.databinding.AiChatRowSportReceivedBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.addVerticalGap
import com.solnevik.bodiihealth.ktx.formatSmartDate
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class SportReceivedRow(
    val updateDate: (AiChatMessage, AISportContent, Int) -> Unit,
    val confirm: (AiChatMessage, AISportContent, Int) -> Unit,
    val update: (AiChatMessage, AISportContent, Int, Int) -> Unit,
    val delete: (AiChatMessage, AISportContent, Int, Int) -> Unit,
) : AiChatRowBinder<AiChatRowSportReceivedBinding>() {

    override fun bindContent(holder: BindingViewHolder<AiChatRowSportReceivedBinding>, item: AiChatMessage) {
        runCatching {
            val binding = holder.binding
            val content = GsonUtils.fromJson(item.extraJson, AISportContent::class.java)
            val multiTypeAdapter = MultiTypeAdapter(content.dataList)
            // The position is read once here and passed as a value, so the card binder keeps the
            // row index from this bind. The header and button listeners below read the position
            // when tapped instead.
            multiTypeAdapter.register(AISportCardBean::class.java, SportDataItemBinder(item, content, holder.bindingAdapterPosition, update, delete))
            binding.rlSports.apply {
                adapter = multiTypeAdapter
                layoutManager = LinearLayoutManager(context)
                // This runs on every bind of a recycled holder; addVerticalGap skips a list that
                // already has its gap, so the spacing stays the same.
                addVerticalGap(binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_8))
                isNestedScrollingEnabled = false
            }
            binding.tvSportDate.apply {
                // The header date comes from the first entry only, even when later entries hold
                // other dates.
                text = StringUtils.getString(R.string.ai_chat_row_sport_title_format, content.dataList.first().date.formatSmartDate())
                // A trailing arrow is drawn only when the first entry's confirmStatus is not 2.
                // The same status also hides the confirm button below.
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (content.dataList.first().confirmStatus != 2) AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_right_arrow_black_60) else null, null)
            }
            // Adds up the calorie of every entry, so cards of 120 and 80 show a total of 200.
            binding.tvCalories.text = StringUtils.getString(R.string.Calorie_format, content.dataList.sumOf { it.calorie })

            binding.btnConfirm.apply {
                setVisibleOrGone(content.dataList.first().confirmStatus != 2)
            }
            binding.tvSportDate.setThrottledClickListener {
                updateDate(item, content, holder.bindingAdapterPosition)
            }
            binding.btnConfirm.setThrottledClickListener {
                confirm(item, content, holder.bindingAdapterPosition)
            }
        }.onFailure {
            AnalyticsTracker.logError(it)
        }
    }

}
