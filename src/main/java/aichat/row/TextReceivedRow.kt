/*
 * Binds an AI text reply in one of two states. While the chatType is AI_SENDING, a Lottie
 * animation plays in place of the message. Otherwise the message container shows the text, either
 * typed out or set at once with highlighting.
 */
package aichat.row

import android.graphics.Color
import com.solnevik.bodiihealth.databinding.AiChatRowTextReceivedBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.buildHighlightedText
import com.solnevik.bodiihealth.ktx.startTypewriterWithColor
import com.solnevik.bodiihealth.ktx.stopTypewriter
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.ktx.hide
import com.solnevik.bodiihealth.ktx.show

class TextReceivedRow(
    var onPrintNexLine: () -> Unit,
    var onPrintFinish: (String) -> Unit,
) : AiChatRowBinder<AiChatRowTextReceivedBinding>() {

    override fun bindContent(holder: BindingViewHolder<AiChatRowTextReceivedBinding>, item: AiChatMessage) {
        val binding = holder.binding
        when (item.chatType) {
            AiChatMessage.AI_SENDING -> {
                binding.animeContainer.show()
                binding.messageContainer.hide()
                binding.lottieView.playAnimation()
            }

            else -> {
                binding.animeContainer.hide()
                binding.messageContainer.show()
                binding.lottieView.pauseAnimation()

                // Only the last row in the adapter's list types its text out. onPrintNexLine fires
                // as typing moves to a new line, and onPrintFinish gets the message uuid once
                // typing ends.
                if (item.needPrint && holder.bindingAdapterPosition == adapter.items.lastIndex) {
                    binding.tvContent.startTypewriterWithColor(
                        content = item.extraJson,
                        30L,
                        onLineChange = { onPrintNexLine() },
                        onComplete = { onPrintFinish(item.uuid) },
                    )
                    // The flag is cleared right after typing starts, so a later rebind of this
                    // message takes the other branch and shows the full text at once.
                    item.needPrint = false
                } else {
                    item.needPrint = false
                    // A reused row may still be typing out the message it showed before.
                    binding.tvContent.stopTypewriter()
                    // Both colors are black with its alpha byte replaced. 0x80 gives 0x80000000,
                    // about half opacity, for highlighted parts. 0xCC gives 0xCC000000, about 80
                    // percent, for normal text.
                    binding.tvContent.text = buildHighlightedText(
                        item.extraJson,
                        highlightColor = (0x80.shl(24)) or (Color.BLACK and 0x00ffffff),
                        normalColor = (0xCC.shl(24)) or (Color.BLACK and 0x00ffffff),
                    )
                }
            }
        }
    }
}
