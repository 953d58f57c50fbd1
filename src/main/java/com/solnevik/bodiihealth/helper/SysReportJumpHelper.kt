/*
 * Turns a SysReportJump into an action. handleJump chooses by jumpType between an app-version
 * check, an in-app web page or an external VIEW intent, and shows a toast when nothing applies.
 * The version check runs a network call on a lifecycle-bound coroutine of a LoadingActivity, which
 * keeps its loading dialog up until a response or an error arrives.
 */
package com.solnevik.bodiihealth.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.LoadingActivity

object SysReportJumpHelper {

    /**
     * 查看新版本
     */
    fun appUpdate(context: Context) {
        // Only a LoadingActivity context gets the check; any other context makes activity null, so
        // nothing is launched and no feedback is shown.
        val activity = context as? LoadingActivity
        activity?.showDialog()
        val handler = UpdateExceptionHandler(activity)
        activity?.launchTiedToLifecycle(handler) {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.getApiService().getAppVersion()
            }
            activity.dismissDialog()
            // An unsuccessful response ends the check without any toast.
            if (resp.isSuccessful) {
                // A missing version defaults to 40, which fails the greater-than test: avInt 41
                // opens the store, while null or 40 shows the up-to-date toast.
                val versionCode = resp.data?.appVersion?.avInt ?: 40
                if (versionCode > 40) {
                    // When openAppStore returns null, the coroutine ends here without the toast.
                    AppUninstallHelper.openAppStore(context) ?: return@launchTiedToLifecycle
                    ToastHelper.showShort(context.getString(R.string.mine_tab_app_unistall))
                } else {
                    ToastHelper.showShort(context.getString(R.string.app_is_new_version))
                }
            }
        }
    }

    /**
     * Installed on the coroutine so that a failed request is logged and the dialog is closed,
     * because the dismiss inside the block is skipped when getAppVersion throws.
     */
    private class UpdateExceptionHandler(val activity: LoadingActivity?) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.logError(exception)
            activity?.dismissDialog()
        }
    }

    fun jumpToDestination(context: Context, jump: SysReportJump) {
        if (jump.appType == "red_book") {
            // 尝试打开客户端
            try {
                // startActivity throws when no app handles this scheme, which sends control to the
                // browser attempt.
                val uri = Uri.parse("xhsdiscover://item/${jump.postId}")
                val nextIntent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(nextIntent)
                return
            } catch (ae: Exception) {
                // 尝试直接跳
                try {
                    val uri = Uri.parse(jump.destination)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // BROWSABLE limits resolution to activities that accept links from a browser;
                    // if none match, the toast says the client is missing.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    context.startActivity(intent)
                    return
                } catch (ae: Exception) {
                    ToastHelper.showShort(context.getString(R.string.mine_tab_tips_red_book_uninstall))
                    return
                }
            }
        }
        // Only appTypes other than red_book reach here, since that branch returns on every path;
        // this plain VIEW intent fails silently.
        try {
            val uri = Uri.parse(jump.destination)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
            return
        } catch (ae: Exception) {
            // 无法打开时忽略
        }

    }


    /**
     * 处理跳转
     * @param ctx 上下文
     * @param jumpData 跳转数据
     */
    fun handleJump(ctx: Context, jumpData: SysReportJump) {
        when {
            // 处理版本更新
            jumpData.jumpType == 2 -> {
                // Check update
                appUpdate(ctx)
                return
            }
            jumpData.jumpType == 3 -> {
                val destination = jumpData.destination
                if (destination != null && destination.isNotEmpty()) {
                    return
                }
            }
            // 直接跳转
            jumpData.jumpType == 4 -> {
                jumpToDestination(ctx, jumpData)
                return
            }
            jumpData.jumpType == 1 -> {
                val destination = jumpData.destination
                if (destination != null && destination.isNotEmpty()) {
                    SimpleWebViewActivity.launch(ctx, jumpData.destination)
                    return
                }
            }
        }
        // Reached for unknown jumpType values and for type 1 or 3 with a null or empty
        // destination.
        ToastHelper.showShort(ctx.getString(R.string.not_support_message_please_update))
    }
}
