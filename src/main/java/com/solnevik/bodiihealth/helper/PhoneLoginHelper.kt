/*
 * Runs a two-page phone login inside a SimpleHorizontalPager. update() builds the phone-number
 * page and wires its buttons, and getCodeTv requests an SMS code. On success, showVerifyPage adds
 * the code page, and a completed code input calls login, which hands the result to
 * LoginHelper.finishLogin before closing the activity. Network calls run on Dispatchers.IO inside
 * coroutines tied to the activity lifecycle, each with its own exception handler that at least
 * dismisses the progress dialog. One CodeCountDownTimer lives in codeTimer; it is cancelled before
 * being replaced, and clearState stops it.
 */
package com.solnevik.bodiihealth.helper

import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ActivityUtils
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.LoginActivity
import com.solnevik.bodiihealth.beans.UserCache
import com.solnevik.bodiihealth.beans.req.LoginReq
import com.solnevik.bodiihealth.databinding.LayoutLoginVertifyCodeBinding
import com.solnevik.bodiihealth.databinding.LayoutPhoneLoginBinding
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import com.solnevik.bodiihealth.widget.SimpleHorizontalPager
import com.solnevik.bodiihealth.widget.TopNavigationBar
import com.solnevik.bodiihealth.widget.VerifyEditText
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.daziplan.helper.ShareLoginHelper
import com.solnevik.yftracker.util.EncryptUtils
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.solnevik.bodiihealth.ktx.hideView
import com.solnevik.bodiihealth.ktx.showView

class PhoneLoginHelper(
    val container: SimpleHorizontalPager,
    val bar: TopNavigationBar,
    val ctx: LoginActivity,
    val oneKeyEnabled: Boolean,
) : ShareLoginHelper() {
    /**
     * Both bindings are inflated once, with no parent, and reused on every rebuild, so the pages
     * keep their entered text and update() can re-attach their roots.
     */
    private val phoneBinding = LayoutPhoneLoginBinding.inflate(LayoutInflater.from(ctx))
    private val codeBinding = LayoutLoginVertifyCodeBinding.inflate(LayoutInflater.from(ctx))

    private var codeTimer: CodeCountDownTimer? = null
    private var rendered = false
    /**
     * Holds the number of the latest verify page; the listener is added only once and reads this
     * field when input completes, so a later number is still used.
     */
    private var verifyPhoneNumber = ""
    /**
     * Keeps a second listener from being added, which would call login twice for one completed
     * input.
     */
    private var completeListenerAdded = false

    override fun getCheckBox(): CheckBox = phoneBinding.checkBox

    /**
     * Reports agreement as given exactly when one-key login is enabled, regardless of the checkbox
     * state.
     */
    override fun isAgreementChecked(): Boolean = oneKeyEnabled

    override fun update() {
        // Focus and keyboard are posted 200 ms later on the main looper, and this runs on every
        // call, even when the early return below is taken.
        Handler(Looper.getMainLooper()).postDelayed({
            phoneBinding.phoneNumber.requestFocus()
            KeyboardUtils.showSoftInput()
        }, 200)

        if (rendered) return

        // A view with a parent makes addView throw IllegalStateException, so the pager is emptied
        // and each root is detached before re-adding.
        if (container.childCount != 0) {
            container.removeAllViews()
        }
        if (phoneBinding.root.parent != null) {
            (phoneBinding.root.parent as ViewGroup).removeView(phoneBinding.root)
        }
        if (codeBinding.root.parent != null) {
            (codeBinding.root.parent as ViewGroup).removeView(codeBinding.root)
        }
        container.addView(phoneBinding.root)

        if (oneKeyEnabled) phoneBinding.oneKeyLoginTv.showView() else phoneBinding.oneKeyLoginTv.hideView()
        phoneBinding.privacyTv.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a tapped span from staying tinted.
        phoneBinding.privacyTv.highlightColor = 0
        // Builds three tappable runs: the prefix toggles the checkbox, the protocol opens the
        // terms URL and the privacy text opens the policy URL. Each setClickSpan applies to the
        // text appended just before it.
        SpanUtils.with(phoneBinding.privacyTv).setVerticalAlign(SpanUtils.ALIGN_CENTER).append(ctx.getString(R.string.login_agreement_label_prefix)).setClickSpan(
            AgreementClickSpan(
                phoneBinding
            )
        ).append(ctx.getString(R.string.login_agreement_label_protocol))
            .setForegroundColor(Color.parseColor("#6A7A2A")).setClickSpan(object : ClickableSpan(){
                override fun onClick(widget: View) {
                    SimpleWebViewActivity.launch(ctx, AppConfig.termsOfServiceUrl)
                }

                // Overriding this keeps the green color and drops the underline that ClickableSpan
                // draws by default.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#6A7A2A")
                    ds.isUnderlineText = false
                }
            }).append(ctx.getString(R.string.login_agreement_label_privacy))
            .setForegroundColor(Color.parseColor("#6A7A2A")).setClickSpan(object : ClickableSpan(){
                override fun onClick(widget: View) {
                    SimpleWebViewActivity.launch(ctx, AppConfig.privacyPolicyUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#6A7A2A")
                    ds.isUnderlineText = false
                }
            }).create()

        // One-key login hides the pager and keyboard, then hands control to the parent helper's
        // detach.
        phoneBinding.oneKeyLoginTv.setThrottledClickListener {
            container.hideView()
            KeyboardUtils.hideSoftInput(ctx)
            parent?.detach()
        }

        phoneBinding.wechatLoginImg.setThrottledClickListener {
            requireAgreement(ctx, it) {
                this.loginWithWeChat(ctx)
            }
        }

        phoneBinding.qqLoginImg.setThrottledClickListener {
            requireAgreement(ctx, it) {
                this.loginWithQq(ctx)
            }
        }

        // Checks run in order: empty input, then trimmed length under 11, then agreement. "   "
        // passes the empty check but fails the length check; " 1380013800 " trims to 10 characters
        // and gets the length tip.
        phoneBinding.getCodeTv.setThrottledClickListener {
            KeyboardUtils.hideSoftInput(ctx)
            if (phoneBinding.phoneNumber.text.toString().isEmpty()) {
                ToastHelper.showShort(ctx.getString(R.string.login_phone_cannot_empty_tips))
                return@setThrottledClickListener
            }
            if (phoneBinding.phoneNumber.text.toString().trim().length < 11) {
                ToastHelper.showShort(ctx.getString(R.string.login_phone_length_error_tips))
                return@setThrottledClickListener
            } else {
                requireAgreement(ctx, it) {
                    getPhoneVerificationCode(phoneBinding.phoneNumber.text.toString().trim())
                }
            }
        }
    }

    /**
     * Cancelling stops the timer from rewriting getCodeTv after the page is left.
     */
    override fun clearState() {
        codeTimer?.cancel()
        codeTimer = null
    }

    /**
     * Makes the pager visible again and rebuilds the phone page through update().
     */
    override fun detach() {
        container.showView()
        update()
    }

    private fun getPhoneVerificationCode(phoneNumber: String) {

        // The dialog is dismissed on both response branches, or by PhoneCodeErrorHandler if the
        // request throws.
        ctx.showDialog()
        var errorHandler = PhoneCodeErrorHandler()
        ctx.launchTiedToLifecycle(errorHandler) {
            // The stored timeOffset and the authCheck hash are built from the same timestamp:
            // serverUrl, signKey and the millis are concatenated, then MD5 hashed.
            AppConfig.timeOffset = System.currentTimeMillis()
            val resp = withContext(Dispatchers.IO) {
                NetHelper.apiService.sendSmsCode(
                    mapOf(
                        "phoneNumbers" to phoneNumber, "authCheck" to EncryptUtils.md5(
                            AppConfig.serverUrl + AppConfig.signKey + AppConfig.timeOffset
                        )
                    )
                )
            }
            ctx.dismissDialog()
            if (resp.isSuccessful()) {
                ToastHelper.showShort(ctx.getString(R.string.login_send_code_success))

                // A missing code becomes "", which makes showVerifyPage start the countdown
                // instead of prefilling the input.
                showVerifyPage(resp.data?.code ?: "", phoneNumber)
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    private fun login(code: String, phoneNumber: String) {
        val code1 = code.trim();
        val hasEmptyCode = code1.isEmpty()
        if (hasEmptyCode) {
            ToastHelper.showShort(ctx.getString(R.string.verification_code_cannot_empty_tips))
            return
        } else {
            KeyboardUtils.hideSoftInput(ctx)
            ctx.showDialog()
            var errorHandler = LoginErrorHandler()
            ctx.launchTiedToLifecycle(errorHandler) {
                val loginResp = withContext(Dispatchers.IO) {
                    NetHelper.apiService.login(
                        LoginReq(
                            phone = phoneNumber, smsCode = code1, loginType = UserCache.PHONE_LOGIN
                        )
                    )
                }
                if (loginResp.isSuccessful()) {
                    // A successful response with no data still closes the login screens, but skips
                    // finishLogin.
                    if (loginResp.data == null) {
                        ctx.dismissDialog()
                        ActivityUtils.finishActivity(LoginActivity::class.java)
                        ctx.finish()
                        return@launchTiedToLifecycle
                    }
                    // The dialog is dismissed and the activity finished only in finishLogin's
                    // callback.
                    LoginHelper().finishLogin(ctx, loginResp.data!!) {
                        ctx.dismissDialog()
                        ActivityUtils.finishActivity(LoginActivity::class.java)
                        ctx.finish()
                    }
                } else {
                    ToastHelper.showShort(loginResp.msg)
                    // Clearing the input lets the user retype; completing it again calls login
                    // again.
                    codeBinding.verifyEditText.clearContent()
                    ctx.dismissDialog()
                }
            }

        }
    }

    /**
     * An empty number returns before any dialog is shown.
     */
    private fun reGetPhoneVerificationCode(phoneNumber: String) {
        if (phoneNumber.isEmpty()) {
            return
        }
        ctx.showDialog()
        var errorHandler = ResendErrorHandler()
        ctx.launchTiedToLifecycle(errorHandler) {
            AppConfig.timeOffset = System.currentTimeMillis()
            val resp = withContext(Dispatchers.IO) {
                NetHelper.apiService.sendSmsCode(
                    mapOf(
                        "phoneNumbers" to phoneNumber, "authCheck" to EncryptUtils.md5(
                            AppConfig.serverUrl + AppConfig.signKey + AppConfig.timeOffset
                        )
                    )
                )
            }
            ctx.dismissDialog()
            if (resp.isSuccessful()) {
                ToastHelper.showShort(ctx.getString(R.string.login_send_code_success))
                // Here data itself is read as a String, unlike data?.code in the first request;
                // only a non-empty string prefills the input.
                if (!(resp.data as? String).isNullOrEmpty()) {
                    val defaultCode = resp.data as? String
                    if (!defaultCode.isNullOrEmpty()) {
                        codeBinding.verifyEditText.setDefaultContent(defaultCode)
                    }
                }
                // The countdown restarts on every successful resend, even when a code was
                // prefilled.
                codeBinding.getCodeTv.isEnabled = false
                codeTimer?.cancel()
                codeTimer = CodeCountDownTimer(codeBinding.getCodeTv)
                codeTimer?.start()
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    private fun showVerifyPage(code: String, phoneNumber: String) {
        // If the code page is already attached, it is only cleared; otherwise it is added as the
        // pager's second page.
        if (codeBinding.root.parent != null) {
            codeBinding.verifyEditText.clearContent()
        } else {
            container.addView(codeBinding.root)
        }

        // The listener is replaced on every call, so a resend always uses the latest number.
        codeBinding.getCodeTv.setThrottledClickListener {
            reGetPhoneVerificationCode(phoneNumber)
        }
        container.next(true)
        bar.getLeftButton().showView()

        // Masks four middle digits. "13800138000" has length 11: normalNumber is 7 and half is 3,
        // so start is "138", end is substring(7, 11) = "8000", giving "138****8000". A length-5
        // number gives "****" plus its last digit; four digits or fewer are shown unmasked.
        val showPhoneNumber = if (phoneNumber.length > 4) {
            val normalNumber = phoneNumber.length - 4
            val halfNormalNumber = normalNumber / 2
            val startNumber = phoneNumber.substring(0, halfNormalNumber)
            val endNumber = phoneNumber.substring(halfNormalNumber + 4, phoneNumber.length)

            startNumber + "****" + endNumber

        } else {
            phoneNumber
        }


        verifyPhoneNumber = phoneNumber
        codeBinding.let {
            if (!completeListenerAdded) {
                completeListenerAdded = true
                it.verifyEditText.addInputCompleteListener(object : VerifyEditText.InputCompleteListener {
                    /**
                     * 输入完成
                     */
                    override fun complete(content: String) {
                        login(content, verifyPhoneNumber)
                    }
                })
            }

            it.descTv.text = ctx.getString(R.string.code_send_to, showPhoneNumber)
            // With a code from the server, the input is prefilled. Otherwise the resend button is
            // disabled and a fresh countdown starts.
            if (code.isNotEmpty()) {
                it.verifyEditText.setDefaultContent(code)
            } else {
                it.getCodeTv.isEnabled = false
                codeTimer?.cancel()
                codeTimer = CodeCountDownTimer(codeBinding.getCodeTv)
                codeTimer?.start()
            }
        }
    }

    /**
     * Tapping the agreement prefix flips the checkbox; `!= true` inverts the current state.
     */
    private class AgreementClickSpan(private val binding: LayoutPhoneLoginBinding) : ClickableSpan() {
        override fun onClick(widget: View) {
            binding.checkBox.isChecked = binding.checkBox.isChecked != true
        }

        override fun updateDrawState(ds: TextPaint) {
            // The prefix is drawn in translucent black with no underline, unlike the green links.
            ds.color = Color.parseColor("#4D000000")
            ds.isUnderlineText = false
        }
    }

    /**
     * After a failed resend, the dialog is dismissed and the error reported; the code page is left
     * as it was.
     */
    private inner class ResendErrorHandler : CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ctx.dismissDialog()
            NetHelper.reportError(exception)
        }

        /**
         * Returning the CoroutineExceptionHandler key is what lets the coroutine context find this
         * element as its exception handler.
         */
        override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler
    }

    /**
     * Besides dismissing and reporting, a failed login also clears the code input so it can be
     * entered again.
     */
    private inner class LoginErrorHandler : CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.reportError(exception)
            ctx.dismissDialog()
            codeBinding.verifyEditText.clearContent()
        }

        override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler
    }

    private inner class PhoneCodeErrorHandler : CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ctx.dismissDialog()
            NetHelper.reportError(exception)
        }

        override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler
    }

    /**
     * Runs 61 seconds with one-second ticks. The first tick arrives with slightly under 61000 ms
     * left, which truncates to 60, so the label counts down from 60.
     */
    class CodeCountDownTimer(val textView: TextView) :
        CountDownTimer(TimeUnit.SECONDS.toMillis(61), TimeUnit.SECONDS.toMillis(1)) {
        override fun onTick(millisUntilFinished: Long) {
            val seconds = millisUntilFinished / 1000
            // A tick that truncates to 0 restores the button at once instead of showing "(0s)".
            // The real onFinish that follows sets the same state again.
            if (seconds == 0L) {
                onFinish()
                return
            }
            textView.text = "${
                textView.context.getString(R.string.verification_btn_resend)
            }($seconds" + "s)"

            // While counting down, the label uses the same green with 4d alpha so it looks
            // disabled.
            textView.setTextColor(Color.parseColor("#4d6A7A2A"))
        }

        override fun onFinish() {
            // Re-enabling lets the resend click listener set in showVerifyPage fire again.
            textView.isEnabled = true
            textView.text = textView.context.getString(R.string.verification_btn_resend)
            textView.setTextColor(Color.parseColor("#6A7A2A"))
        }
    }
}
