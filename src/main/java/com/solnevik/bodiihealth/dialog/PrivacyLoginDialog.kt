/*
 * Asks for acceptance of the terms of service and privacy policy, and runs an action only on
 * acceptance. showAnchored shows the dialog and stores a view. Agree records consent in AppCache,
 * closes the dialog and passes that view to func, while disagree only closes it. The body is one
 * spanned string in which two policy phrases open their web pages in SimpleWebViewActivity, and
 * the dialog is not cancellable.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogPrivacyLoginLayoutBinding
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import com.hi.dhl.binding.viewbind.DialogViewBinding
import base.BaseDialog

class PrivacyLoginDialog(val ctx: Context, val func: (View) -> Unit) : BaseDialog(ctx) {

    private val binding by DialogViewBinding(DialogPrivacyLoginLayoutBinding::class.java)
    /**
     * This is set only by showAnchored. While it is null, agreeing still records consent and
     * closes the dialog, but func is not called.
     */
    private var anchorView: View? = null

    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        /** 不可取消 */
        setCancelable(false)
        binding.notAgreeTv.setThrottledClickListener {
            dismiss()
        }
        binding.agreeTv.setThrottledClickListener {
            AppCache.setAgreeLogin(true)
            dismiss()
            // func runs after dismiss and receives the stored anchor view.
            anchorView?.let { anchor -> func(anchor) }
        }
        // Clickable spans only receive taps with LinkMovementMethod, and the transparent highlight
        // keeps a tapped span from being tinted.
        binding.contentTv.highlightColor = Color.TRANSPARENT
        binding.contentTv.movementMethod = LinkMovementMethod.getInstance()
        // The text is built in this order: title, newline, intro text, the terms link, the "and"
        // text, the privacy link, a list line, newline and a sub line. Each setForegroundColor and
        // setClickSpan call applies to the text appended just before it.
        val ssb = SpanUtils.with(binding.contentTv)
            .append(ctx.getString(R.string.protocol_title))
            .append("\n")
            .append(ctx.getString(R.string.protocol_title_content))
            .append(ctx.getString(R.string.protocol_content_user_privacy))
            .setForegroundColor(Color.parseColor("#6A7A2A")).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    SimpleWebViewActivity.launch(this@PrivacyLoginDialog.ctx, AppConfig.termsOfServiceUrl)
                }

                // Overrides the default link look, using the same color as the foreground and no
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#6A7A2A")
                    ds.isUnderlineText = false
                }
            }).append(ctx.getString(R.string.and)).append(ctx.getString(R.string.protocol_content_privacy))
            .setForegroundColor(Color.parseColor("#6A7A2A")).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    SimpleWebViewActivity.launch(this@PrivacyLoginDialog.ctx, AppConfig.privacyPolicyUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#6A7A2A")
                    ds.isUnderlineText = false
                }
            })
            .append(ctx.getString(R.string.all_list_))
            .append("\n")
            .append(ctx.getString(R.string.all_list_sub))
            .setForegroundColor(Color.parseColor("#80000000")).create()
        binding.contentTv.text = ssb
    }

    /**
     * show runs first, so onCreate has already wired the buttons. The anchor is read only when
     * agree is tapped, which happens after this method returns.
     */
    fun showAnchored(view: View) {
        show()
        anchorView = view
    }
}
