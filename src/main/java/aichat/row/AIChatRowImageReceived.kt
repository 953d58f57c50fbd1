/*
 * Binds a received image row. It shows a bundled drawable when the image URL equals the emoji
 * marker, and otherwise loads the image from the message's URL.
 */
package aichat.row

import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.AiChatRowImageReceivedBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.setImageRes
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class AIChatRowImageReceived() : AiChatRowBinder<AiChatRowImageReceivedBinding>() {
    override fun bindContent(
        holder: BindingViewHolder<AiChatRowImageReceivedBinding>,
        item: AiChatMessage
    ) {
        holder.binding.apply {
            // the emoji marker value shows the bundled emoji drawable instead of loading a url
            if (item.imgUrl == AiChatMessage.AI_EMOJI_VAL) {
                ivImage.setImageRes(R.drawable.ai_leading_emoji)
            } else {
                ivImage.loadUrl(item.imgUrl)
            }
        }
    }
}
