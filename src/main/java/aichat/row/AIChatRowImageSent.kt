/*
 * Binds a sent image row. It shows the bundled emoji drawable or the image at the message's URL,
 * and it shows a resend button only for send status 2, which hands the message to the optional
 * resend callback.
 */
package aichat.row

import android.view.View
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.AiChatRowImageSentBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.setImageRes
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

/**
 * With the default null callback, the resend button still appears for status 2 but tapping it does
 * nothing.
 */
class AIChatRowImageSent(private val resendCallback: ((AiChatMessage) -> Unit)? = null) : AiChatRowBinder<AiChatRowImageSentBinding>() {
    override fun bindContent(holder: BindingViewHolder<AiChatRowImageSentBinding>, item: AiChatMessage) {
        holder.binding.apply {
            if (item.imgUrl == AiChatMessage.AI_EMOJI_VAL) {
                ivImage.setImageRes(R.drawable.ai_leading_emoji)
            } else {
                ivImage.loadUrl(item.imgUrl)
            }

            // only send status 2 offers the resend button
            if (item.sendStatus == 2) {
                tvResend.visibility = View.VISIBLE
                // The listener is set again on every bind, so a recycled view resends the item it
                // currently shows and not an earlier one.
                tvResend.setThrottledClickListener(1000L) {
                    resendCallback?.invoke(item)
                }
            } else {
                // The button is hidden explicitly so a recycled view does not keep the VISIBLE
                // state from an earlier failed message.
                tvResend.visibility = View.GONE
            }
        }
    }
}
