/*
 * Shows the one-key phone login panel, with WeChat and QQ buttons, inside the given container, and
 * takes a login from the SDK token to an app session. update inflates the layout into the
 * container once, builds the agreement text and starts GYManager.eAccountLogin with the bound
 * views. On success, loginDeal swaps the token for a phone number and then logs in, passing the
 * user to loginHelper.finishLogin. The activity's dialog is shown when login is tapped with the
 * box checked, and every failure path dismisses it.
 */
package com.solnevik.bodiihealth.helper

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.LoginActivity
import com.solnevik.bodiihealth.beans.UserCache
import com.solnevik.bodiihealth.beans.req.LoginReq
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.UserResp
import com.solnevik.bodiihealth.databinding.GxLayoutPhoneLoginBinding
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import com.solnevik.daziplan.helper.ShareLoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.solnevik.bodiihealth.ktx.hideChildren
import com.solnevik.bodiihealth.ktx.restoreChildren

/**
 * 手机号 + 第三方登录
 */
internal class OneKeyLoginTypeHelper(
    val container: ViewGroup,
    val ctx: LoginActivity,
    val loginHelper: LoginHelper
) : ShareLoginHelper() {
    /**
     * Inflated once when the helper is built and reused; update may move its root from an earlier
     * parent.
     */
    private val binding = GxLayoutPhoneLoginBinding.inflate(LayoutInflater.from(ctx))
    /**
     * Set only at the end of update's first full run, after which update returns at once.
     */
    private var initialized = false
    private var loginParam: EloginActivityParam? = null

    override fun getCheckBox() =
        binding.checkBox

    /**
     * Reports the agreement as accepted, whatever state the checkbox is in.
     */
    override fun isAgreementChecked(): Boolean {
        return true
    }

    override fun update() {
        if (initialized) {
            return
        }
        // A view can have only one parent, so the container is emptied and the root is detached
        // before addView, which would otherwise throw.
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        if (binding.root.parent != null) {
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }
        container.addView(binding.root)

        setupPrivacyText(binding.privacyTextview)
        loginParam = EloginActivityParam()
            .setActivity(this.ctx)
            .setNumberTextview(binding.phoneNumberTv)
            .setSloganTextview(binding.sloganTv)
            .setLoginButton(binding.loginTv)
            .setPrivacyCheckbox(binding.checkBox)
            .setPrivacyTextview(binding.privacyTextview).setUiErrorListener { s ->
                PlanLogger.logMessageTagged(s, "LoginTypeHelper")
                ctx.dismissDialog()
            }
            .setLoginOnClickListener { v ->
                requireAgreement(ctx, v) {}
                if (binding.checkBox.isChecked) {
                    ctx.showDialog()
                }
            }
        // Both callbacks call ePreLogin again, with the same 8000 value, before handling the
        // result.
        GYManager.getInstance().eAccountLogin(loginParam, 8000, object : GyCallBack {
            override fun onSuccess(o: GYResponse?) {
                GYManager.getInstance().ePreLogin(8000, PreLoginCallback())
                // A null response or one that is not a success shows a toast with its msg (null
                // when o is null) and closes the dialog.
                if (o != null && o.isSuccess) {
                    loginDeal(o)
                } else {
                    ToastHelper.showShort(o?.msg)
                    ctx.dismissDialog()
                }
            }

            override fun onFailed(e: GYResponse?) {
                PlanLogger.logMessageTagged(e?.msg ?: "", "LoginTypeHelper")
                GYManager.getInstance().ePreLogin(8000, PreLoginCallback())
                ctx.dismissDialog()
            }
        })

        // Hides the container's children and hands control to parent's detach, if a parent is set.
        binding.otherPhoneLoginTv.setThrottledClickListener {
            container.hideChildren()
            parent?.detach()
        }
        binding.wechatLoginImg.setThrottledClickListener {
            requireAgreement(ctx, it) {
                loginWithWeChat(ctx)
            }
        }
        binding.qqLoginImg.setThrottledClickListener {
            requireAgreement(ctx, it) {
                loginWithQq(ctx)
            }
        }
        initialized = true
    }

    private fun setupPrivacyText(view: TextView) {
        view.highlightColor = Color.TRANSPARENT
        view.setLineSpacing(8F, 1F)
        view.movementMethod = LinkMovementMethod.getInstance()
        //手机一键登录的协议
        val preLoginResult = GYManager.getInstance().preLoginResult
        // Cleared first, because the text is then built from separate appends.
        view.text = ""
        view.append(
            SpanUtils().append("${ctx.getString(R.string.login_agreement_label_prefix)} ")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        binding.checkBox.isChecked = !binding.checkBox.isChecked
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#4D000000")
                        ds.isUnderlineText = false
                    }
                }).create())
        view.append(
            SpanUtils().append(ctx.getString(R.string.login_agreement_label_protocol))
                .setClickSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            SimpleWebViewActivity.launch(
                                ctx,
                                AppConfig.termsOfServiceUrl
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#6A7A2A")
                            ds.isUnderlineText = false
                        }
                    }
                ).create()
        )

        view.append(
            SpanUtils().append(ctx.getString(R.string.login_agreement_label_privacy))
                .setClickSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            SimpleWebViewActivity.launch(
                                ctx,
                                AppConfig.privacyPolicyUrl
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#6A7A2A")
                            ds.isUnderlineText = false
                        }
                    }
                ).create()
        )
        // After the two fixed links, a separator and a line break come before the agreement named
        // by the SDK.
        view.append("、")
        view.append("\n")
        view.append(
            buildAgreementSpan(
                preLoginResult.privacyUrl,
                preLoginResult.privacyName
            )
        )
    }

    /**
     * Wraps the name in 《》; for example, name "A" becomes a clickable 《A》 that opens url in
     * SimpleWebViewActivity.
     */
    private fun buildAgreementSpan(url: String, name: String): SpannableStringBuilder {
        return SpanUtils().append("《${name}》")
            .setForegroundColor(Color.parseColor("#6A7A2A"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    SimpleWebViewActivity.launch(ctx, url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#6A7A2A")
                    ds.isUnderlineText = false
                }
            }).create()

    }


    private fun loginDeal(o: GYResponse) {
        // o.msg must be JSON with a data object that holds a string token; for example,
        // {"data":{"token":"t"}} gives t.
        val token = JSONObject(o.msg).getJSONObject("data").getString("token")

        val exceptionHandler = LoginExceptionHandler(this)
        // The handler reports errors and dismisses the dialog if the coroutine throws.
        ctx.launchTiedToLifecycle(exceptionHandler) {
            // Both requests run on the IO dispatcher, and the result comes back to the launching
            // context.
            val response = withContext(Dispatchers.IO) {
                val loginRes = NetHelper.apiService.submitGetuiPn(mapOf(
                    "token" to token,
                    "gyuid" to o.gyuid
                ))
                // If the phone lookup fails, login is skipped, and a response carrying the SDK's
                // msg and code with null data is returned.
                if (!loginRes.isSuccessful) {
                    return@withContext BaseResp<UserResp>().apply {
                        msg = o.msg
                        code = o.code
                        data = null
                    }
                }
                // phone is null when the lookup response has no data.
                val req = LoginReq(
                    loginType = UserCache.ONE_KEY_LOGIN_LOGIN,
                    phone = loginRes.data?.pn
                )
                NetHelper.apiService.login(req)
            }
            // A success with data goes through finishLogin, whose callback closes the dialog and
            // the activity. A success without data still closes both. A failure keeps the activity
            // open and shows the SDK's msg, not the server's.
            if (response.isSuccessful) {
                response.data?.also {
                    loginHelper.finishLogin(ctx, it) {
                        ctx.dismissDialog()
                        ctx.finish()
                    }
                } ?: run {
                    ctx.dismissDialog()
                    ctx.finish()
                }
            } else {
                ctx.dismissDialog()
                ToastHelper.showShort(o.msg)
            }
        }
    }

    override fun clearState() {
        // nothing to do
    }

    override fun detach() {
        // Calls update after restoring the children; once initialized is set, update returns
        // without rebuilding anything.
        container.restoreChildren()
        update()
    }

    companion object {
        /**
         * Same string as the literal tag passed to the logging calls.
         */
        const val TAG = "LoginTypeHelper"
    }

}
