/*
 * Shows a centered confirm/cancel dialog with an optional title and a message, where chosen
 * keywords in the message can be highlighted and tapped. onCreate sets the view binding's root as
 * the content, then initView fills in the text through bindData and wires the buttons through
 * bindClicks. After that it turns off back-press and outside-touch cancelling, so the two buttons
 * are the only way the dialog closes. Each button runs its optional callback and then dismisses.
 * showAgreement builds a preset instance from string resources and shows it.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogCommonBinding
import com.solnevik.bodiihealth.ktx.highlightKeywords
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import base.BaseDialog

class CommonCenterDialog(
    ctx: Context,
    val title: String = "",
    val message: String = "",
    val highlightSpans: List<String>? = null,
    val confirmLabel: String = App.instance.getString(R.string.confirm_label),
    val cancelLabel: String = App.instance.getString(R.string.cancel_label),
    val onConfirm: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null,
    val onSpanClick: ((spanIndex: Int) -> Unit)? = null
) : BaseDialog(ctx) {
    private val tag = "CommonDialog"
    val binding by DialogViewBinding(DialogCommonBinding::class.java)
    private fun bindData() {
        binding.apply {
            // Visibility depends only on whether the string is empty, so an empty title or message
            // hides its view (GONE) instead of leaving a blank gap.
            tvTitle.setVisibleOrGone(title.isNotEmpty())
            tvMessage.setVisibleOrGone(message.isNotEmpty())
            tvTitle.text = title
            // A null or empty highlightSpans takes the else branch and shows the message as plain
            // text. Otherwise highlightKeywords styles the keywords and forwards the index it
            // reports for a tapped span to onSpanClick.
            if (highlightSpans.isNullOrEmpty().not()) {
                tvMessage.highlightKeywords(
                    message,
                    highlightSpans!!,
                    "#6A7A2A",
                ) {
                    onSpanClick?.invoke(it)
                }
            } else {
                tvMessage.text = message
            }

            btnConfirm.text = confirmLabel
            btnCancel.text = cancelLabel

        }
    }

    private fun bindClicks() {
        binding.apply {
            btnCancel.setThrottledClickListener {
                onCancel?.invoke()
                // The callback runs before dismiss, so the dialog is still showing while the
                // callback executes.
                dismiss()
            }
            btnConfirm.setThrottledClickListener {
                onConfirm?.invoke()
                dismiss()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindData()
        bindClicks()
    }

    override fun getLayoutId(): Int = 0

    override fun getDialogWidth(): Int {
        // Width is ScreenUtils.getScreenWidth() minus 32dp, e.g. 1080px minus 96px at 3x density gives 984px.
        return ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.dp_32)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        // The content comes from binding.root rather than from getLayoutId. super.onCreate is not
        // called, so setup depends on onPreCreate and then initView running in this order.
        setContentView(binding.root)
        initView(savedInstanceState)
        // Because outside touches and back presses are both disabled, onCancel can only fire from
        // btnCancel.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    companion object {

        /**
         * No onCancel is passed, so the cancel button just dismisses the dialog. Tapping the
         * highlighted agreement text calls clickSpanCall without closing the dialog.
         */
        fun showAgreement(
            context: Context,
            confirmCall: () -> Unit,
            clickSpanCall: (spanIndex: Int) -> Unit
        ) {
            CommonCenterDialog(
                context,
                title = StringUtils.getString(R.string.dialog_read_membership_agreement_title),
                message = StringUtils.getString(R.string.dialog_read_membership_agreement_message),
                highlightSpans = listOf<String>(StringUtils.getString(R.string.membership_service_high_light)),
                confirmLabel = StringUtils.getString(R.string.read_agreement_label),
                cancelLabel = StringUtils.getString(R.string.cancel_label),
                onConfirm = confirmCall,
                onSpanClick = clickSpanCall,
            ).show()
        }

    }

}
