/*
 * Shows a consent dialog that cannot be cancelled. Its body mixes string resources with two
 * tappable links, which open web pages for the terms of service and the privacy policy. Tapping
 * agree records consent, initializes the SDKs, notifies PrivacyHelper, dismisses the dialog and
 * then runs func. Tapping decline dismisses the dialog and finishes the hosting activity. The
 * content view comes from the view binding in onCreate, so initView runs only after setContentView
 * has attached the bound views.
 */
package com.solnevik.bodiihealth.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogPrivacyLoginLayoutBinding
import com.solnevik.bodiihealth.helper.AppInitHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import me.simple.nm.NiceActivity
import base.BaseDialog
import privacy.PrivacyHelper

class PrivacyDialog(
    val ctx: NiceActivity<*>,
    val func: () -> Unit
): BaseDialog(ctx) {

    /**
     * The binding is created by the DialogViewBinding delegate, and its root becomes the content
     * view in onCreate.
     */
    private val binding by DialogViewBinding(DialogPrivacyLoginLayoutBinding::class.java)

    /**
     * Returns 0 because the layout is never inflated from a resource id here; onCreate sets
     * binding.root directly.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    private fun onNotAgreeClick(v: View) {
        dismiss()
        // Finishing the host activity means that declining also closes the screen behind the
        // dialog.
        ctx.finish()
    }

    private fun onAgreeClick(v: View) {
        // Consent is saved before initSdk runs, and func runs only after dismiss, so the caller
        // continues with the dialog already gone.
        AppCache.setAgreeLogin(true)
        AppInitHelper.initSdk(App.getInstance())
        PrivacyHelper.onAgreed(ctx)
        dismiss()
        func()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Back presses and outside taps cannot close the dialog, so only the two buttons can.
        setCancelable(false)
        binding.run {
            notAgreeTv.setThrottledClickListener(listener = ::onNotAgreeClick)
            agreeTv.setThrottledClickListener(listener = ::onAgreeClick)
            // A transparent highlight stops a coloured box from flashing over a link when it is
            // tapped.
            contentTv.highlightColor = Color.TRANSPARENT
            // LinkMovementMethod is what routes touches to the ClickableSpan onClick handlers;
            // without it the links are inert.
            contentTv.movementMethod = LinkMovementMethod.getInstance()
            // Each SpanUtils setter styles the most recent append only, so the colour and click
            // span apply just to the two link segments, and the last colour applies only to
            // all_list_sub.
            contentTv.text = SpanUtils.with(contentTv)
                .append(ctx.getString(R.string.protocol_title))
                .append("\n").append(ctx.getString(R.string.protocol_title_content))
                .append(ctx.getString(R.string.protocol_content_user_privacy))
                .setForegroundColor(Color.parseColor("#6A7A2A"))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        SimpleWebViewActivity.launch(ctx,AppConfig.termsOfServiceUrl)
                    }

                    // Overrides the default link styling so the link keeps the same colour as its
                    // foreground span and has no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#6A7A2A")
                        ds.isUnderlineText = false
                    }
                })
                .append(ctx.getString(R.string.and))
                .append(ctx.getString(R.string.protocol_content_privacy))
                .setForegroundColor(Color.parseColor("#6A7A2A"))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        SimpleWebViewActivity.launch(ctx,AppConfig.privacyPolicyUrl)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#6A7A2A")
                        ds.isUnderlineText = false
                    }
                })
                .append(ctx.getString(R.string.all_list_))
                .append("\n")
                .append(ctx.getString(R.string.all_list_sub))
                .setForegroundColor(Color.parseColor("#80000000"))
                .create()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }
}
