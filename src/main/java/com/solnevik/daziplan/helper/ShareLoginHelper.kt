/*
 * Runs QQ and WeChat login through the Umeng SDK and then logs in to the app's server. authorize
 * checks that the app is installed, shows the loading dialog and fetches platform info. The
 * returned openid, name and avatar are built into a LoginReq and passed to loginToServer. That
 * method calls the API on the IO dispatcher and closes the activity on success. The loading dialog
 * is dismissed on the cancel, SDK-error, failed-response and exception paths.
 */
package com.solnevik.daziplan.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.UserCache
import com.solnevik.bodiihealth.beans.req.LoginReq
import com.solnevik.bodiihealth.dialog.PrivacyLoginDialog
import com.solnevik.bodiihealth.helper.CheckableNode
import com.solnevik.bodiihealth.helper.LoginHelper
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.LoadingActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class ShareLoginHelper : CheckableNode() {

    abstract fun isAgreementChecked(): Boolean

    /**
     * If checkBox is checked, func runs at once; an unchecked or null checkBox counts as not
     * agreed. In that case, after a 100 ms delay on the main looper, a PrivacyLoginDialog is
     * anchored to view. Accepting it ticks the box and clicks the view again, so the original
     * click handler runs once more and now passes the check.
     */
    fun requireAgreement(ctx: Context, view: View, func: () -> Unit) {
        if (checkBox?.isChecked == true) {
            func()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                // The dialog's callback passes the view to click once the agreement is accepted
                PrivacyLoginDialog(ctx) {
                    checkBox?.isChecked = true
                    it.performClick()
                }.showAnchored(view)
            }, 100)
        }
    }

    /**
     * Implements CoroutineExceptionHandler and is also a context element under its key, so it can
     * be passed straight in as launch context. An uncaught failure of the login call is reported
     * and the loading dialog is closed.
     */
    private class LoginErrorHandler(
        private val activity: LoadingActivity,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.reportError(exception)
            activity.dismissDialog()
        }
    }

    /**
     * When the target app is missing, only a please_install toast is shown, naming QQ for
     * SHARE_MEDIA.QQ and WeChat for any other media. No dialog is opened in that case.
     */
    fun authorize(activity: LoadingActivity, media: SHARE_MEDIA) {
        if (UMShareAPI.get(activity).isInstall(activity, media)) {
            activity.showDialog()
            UMShareAPI.get(activity)
                .getPlatformInfo(activity, media, object : UMAuthListener {
                    override fun onStart(share_media: SHARE_MEDIA?) {
                        PlanLogger.logTagged("开始三方登录", "三方登录")
                    }

                    override fun onComplete(
                        share_media: SHARE_MEDIA,
                        i: Int,
                        map: Map<String, String>
                    ) {
                        // A key missing from the map gives null, which is passed unchanged into
                        // the LoginReq.
                        val openid = map["openid"]
                        val name = map["name"]
                        val iconurl = map["iconurl"]
                        PlanLogger.logTagged("openid:$openid,name:$name", "三方登录")
                        // Any media other than QQ is treated as WeChat. For example, WEIXIN gives
                        // WE_CHAT_LOGIN, and its openid goes into wechatOpenid instead of
                        // qqOpenid.
                        val loginType =
                            if (share_media == SHARE_MEDIA.QQ) UserCache.QQ_LOGIN else UserCache.WE_CHAT_LOGIN
                        val req = when (loginType) {
                            UserCache.QQ_LOGIN -> LoginReq(
                                avatar = iconurl,
                                loginType = loginType,
                                nickname = name,
                                qqOpenid = openid,
                            )
                            else -> LoginReq(
                                avatar = iconurl,
                                loginType = loginType,
                                nickname = name,
                                wechatOpenid = openid
                            )
                        }
                        // The loading dialog stays up here, because loginToServer dismisses it.
                        loginToServer(activity, req)
                    }

                    override fun onError(
                        share_media: SHARE_MEDIA?,
                        i: Int,
                        throwable: Throwable?
                    ) {
                        activity.dismissDialog()
                        // The toast text is null when throwable or its message is null.
                        ToastHelper.showShort(throwable?.message)
                    }

                    override fun onCancel(share_media: SHARE_MEDIA?, i: Int) {
                        activity.dismissDialog()
                    }
                })
        } else {
            ToastHelper.showShort(
                activity.getString(
                    R.string.please_install,
                    if (media == SHARE_MEDIA.QQ) activity.getString(R.string.partner_tab_app_qq) else activity.getString(
                        R.string.partner_tab_app_wx
                    )
                )
            )
        }
    }

    /**
     * The server response is handled back on the launching dispatcher after the IO call. A
     * successful response with no data just closes the activity. A response with data first goes
     * through finishLogin, and the dialog is dismissed and the activity finished in its callback.
     */
    fun loginToServer(activity: LoadingActivity, req: LoginReq) {
        activity.launchTiedToLifecycle(LoginErrorHandler(activity)) {
            val resp =
                withContext(Dispatchers.IO) {
                    NetHelper.apiService.login(req)
                }
            if (resp.isSuccessful) {
                if (resp.data == null) {
                    activity.dismissDialog()
                    activity.finish()
                } else {
                    // The !! rests on the null check just above.
                    LoginHelper().finishLogin(activity, resp.data!!) {
                        activity.dismissDialog()
                        activity.finish()
                    }
                }
            } else {
                // On a failed response the loading dialog is dismissed here, as on the
                // exception path.
                activity.dismissDialog()
                ToastHelper.showShort(resp.msg)
            }
        }
    }


    fun loginWithQq(activity: LoadingActivity) {
        authorize(activity, SHARE_MEDIA.QQ)
    }

    fun loginWithWeChat(activity: LoadingActivity) {
        authorize(activity, SHARE_MEDIA.WEIXIN)
    }
}
