/*
 * Context and activity helpers: a liveness check that also requires an attached window, loaders
 * for the bundled font weights, a launcher for the app's system details page, and a permission
 * wrapper over XXPermissions. The permission helper checks grants first and skips the request when
 * everything is already granted. In that case onGranted runs synchronously; otherwise it runs
 * later from the library callback.
 */
package com.solnevik.bodiihealth.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.ToastHelper
import me.simple.nm.NiceActivity

fun NiceActivity<*>.isActivityAlive(): Boolean {
    // 检查Activity是否正在destroy过程中
    if (this.isFinishing || this.isDestroyed) {
        return false
    }

    // 检查根视图是否仍然附加到窗口
    val window = this.window
    val decorView = window?.decorView
    // Finishing and destroyed flags alone can miss a detached window, so a null window, a missing
    // token or a detached decor view all count as not alive.
    return decorView != null && decorView.isAttachedToWindow && decorView.windowToken != null

}

fun Context.getTypeface700(): Typeface {
    // The non-null assertion throws if the font resource cannot be loaded.
    return ResourcesCompat.getFont(this, R.font.jiangchengyuanti_700)!!
}

fun Context.getTypeface600(): Typeface {
    return ResourcesCompat.getFont(this, R.font.jiangchengyuanti_600)!!
}

fun Context.getTypeface500(): Typeface {
    return ResourcesCompat.getFont(this, R.font.jiangchengyuanti_500)!!
}

/**
 * 根据字重值获取对应的 Typeface
 * @param weight 字重值（400, 500, 600, 700）
 * @return 对应的 Typeface 对象
 */
fun Context.getTypefaceForWeight(weight: Int): Typeface {
    // Weights other than these four, such as 300 or 800, fall back to the 400 font rather than to
    // the nearest weight.
    return when (weight) {
        400 -> ResourcesCompat.getFont(this, R.font.jiangchengyuanti_400)!!
        500 -> ResourcesCompat.getFont(this, R.font.jiangchengyuanti_500)!!
        600 -> ResourcesCompat.getFont(this, R.font.jiangchengyuanti_600)!!
        700 -> ResourcesCompat.getFont(this, R.font.jiangchengyuanti_700)!!
        else -> ResourcesCompat.getFont(this, R.font.jiangchengyuanti_400)!! // 默认
    }
}

/**
 * 打开应用详情设置页
 */
fun Context.openAppSettings() {
    // Any exception from startActivity, such as no activity handling the intent, is caught, logged
    // and shown as a toast instead of crashing.
    runCatching {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${packageName}")
        })
    }.exceptionOrNull()?.let {
        LogUtils.e("默认自启动跳转失败: ${it.message}")
        ToastHelper.showShort("无法打开设置页面，请手动前往设置")
    }
}

/**
 * 申请权限
 * @param permissions 权限组
 * @param onGranted 权限已通过
 * @param onDenied 权限已拒绝
 * @param onInterceptor 发起权限申请时回调
 */
fun Context.requestPermissions(
    permissions: List<String>,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
    onInterceptor: () -> Unit = { }
) {
    if (!XXPermissions.isGranted(this, permissions)) {
        XXPermissions.with(this)
            .permission(permissions)
            .interceptor(object : IPermissionInterceptor {
                override fun launchPermissionRequest(
                    activity: Activity,
                    allPermissions: MutableList<String>,
                    callback: OnPermissionCallback?
                ) {
                    super.launchPermissionRequest(activity, allPermissions, callback)
                    // onInterceptor runs after the default launch behaviour, and only on the path
                    // where the permissions were not already granted.
                    onInterceptor.invoke()
                }
            })
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // allGranted is ignored here, so this callback also fires when only part of
                    // the list is granted.
                    onGranted.invoke()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // The doNotAskAgain flag is not passed on, so callers only learn that
                    // something was denied.
                    onDenied.invoke()
                }
            })
    } else {
        onGranted.invoke()
    }
}
