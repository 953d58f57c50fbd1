/*
 * Binds a message the user sent. The text goes into a bubble whose width is capped against the
 * screen width, and a resend control appears only when sendStatus is 2.
 */
package aichat.row

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.AiChatRowTextSentBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class TextSentRow(
    private val onResendClick: ((AiChatMessage) -> Unit)? = null,
) : AiChatRowBinder<AiChatRowTextSentBinding>() {

    override fun bindContent(holder: BindingViewHolder<AiChatRowTextSentBinding>, item: AiChatMessage) {
        val binding = holder.binding

        binding.tvContent.text = item.extraJson
        // The cap is the screen width minus the dp_145 dimension. On a 1080px screen where that
        // dimension is 435px, the bubble stops growing at 645px.
        binding.tvContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // 限制最大宽度,避免过长
            matchConstraintMaxWidth = ScreenUtils.getScreenWidth() - binding.root.resources.getDimensionPixelSize(R.dimen.dp_145)
        }
        if (item.sendStatus == 2) {
            binding.tvResend.isVisible = true
            // Each bind sets a new throttled listener for this item. When onResendClick is null, a
            // tap does nothing.
            binding.tvResend.setThrottledClickListener(1000) {
                onResendClick?.invoke(item)
            }
        } else {
            binding.tvResend.isVisible = false
        }
    }
}
