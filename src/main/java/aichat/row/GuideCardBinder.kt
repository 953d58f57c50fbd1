/*
 * Binds the leading guide card, which shows the first three entries of
 * AppConfig.aiChatLeadingCards, each prefixed with a dot. Tapping an entry hands its unprefixed
 * text to the click lambda. The config list needs at least three entries, or binding throws
 * IndexOutOfBoundsException.
 */
package aichat.row

import android.view.View
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.databinding.AiChatRowLeadingCardReceivedBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class GuideCardBinder(val click: (String) -> Unit) :
    AiChatRowBinder<AiChatRowLeadingCardReceivedBinding>() {

    override fun bindContent(
        holder: BindingViewHolder<AiChatRowLeadingCardReceivedBinding>,
        item: AiChatMessage
    ) {
        val itemBinding = holder.binding
        itemBinding.tvGuide1.text = "·${AppConfig.aiChatLeadingCards[0]}"
        itemBinding.tvGuide2.text = "·${AppConfig.aiChatLeadingCards[1]}"
        itemBinding.tvGuide3.text = "·${AppConfig.aiChatLeadingCards[2]}"
        // Listeners are set again on every bind, so each replaces the one from the holder's
        // previous item.
        itemBinding.tvGuide1.setThrottledClickListener {
            onGuide1Click(it)
        }
        itemBinding.tvGuide2.setThrottledClickListener {
            onGuide2Click(it)
        }
        itemBinding.tvGuide3.setThrottledClickListener {
            onGuide3Click(it)
        }
    }

    /**
     * The text is read from config at tap time, so it follows the current list even if that
     * changed after binding.
     */
    private fun onGuide3Click(v: View) {
        click(AppConfig.aiChatLeadingCards[2])
    }

    private fun onGuide2Click(v: View) {
        click(AppConfig.aiChatLeadingCards[1])
    }

    private fun onGuide1Click(v: View) {
        click(AppConfig.aiChatLeadingCards[0])
    }
}
