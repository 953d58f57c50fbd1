/*
 * Decides when to cover another app with a lock dialog, and keeps the locked-app list in AppCache
 * in step with the server. registerLifecycle attaches the object to the process lifecycle so
 * isForeground follows the app's own visibility, then may start LockTimer. checkAndShowLock passes
 * through several gates in turn: the dialog is not already showing, both permissions are granted,
 * a fasting or calorie condition holds, and the package is in the cached list. Network calls run
 * on the IO dispatcher inside Main-scoped coroutines, so callbacks arrive on the main thread, and
 * uncaught exceptions reach the handler classes at the end.
 */
package com.solnevik.bodiihealth.helper

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.beans.resp.LockAppListResp
import com.solnevik.bodiihealth.dialog.LockAppDialog
import com.solnevik.bodiihealth.ktx.formatPattern
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import java.time.LocalDate
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timer.LockTimer

object LockAppHelper : DefaultLifecycleObserver {
    /**
     * Set by onStart and onStop only after registerLifecycle adds the observer. While true,
     * checkAndShowLock shows nothing, so the dialog never covers this app's own screens.
     */
    var isForeground = false

    /**
     * One shared dialog, built with the application context on the first call to getDialog or
     * isDialogShowing.
     */
    private val dialogLazy: Lazy<LockAppDialog> = lazy {
        createDialog()
    }


    private fun createDialog(): LockAppDialog {
        return LockAppDialog(App.getContext())
    }

    /**
     * Needs both an active fast and the user's lock-during-fasting setting.
     */
    fun canLock(): Boolean {
        return FastHelper.getInstance().isFasting() && AppCache.isOpenedLockAppDuringFasting()
    }

    /**
     * With recommendEatCalorie 1800, extraCalorie 200 and today's usage 2100, the result is 2100 >
     * 2000, so true if the setting is on. A missing record or recommendation gives false, and a
     * missing extra counts as 0.
     */
    fun isCalorieExceeded(): Boolean {
        val todayCalorieData = AppCache.getTodayCalorie() ?: return false
        val targetCal = todayCalorieData.recommendEatCalorie ?: return false
        val extraCal = todayCalorieData.extraCalorie ?: 0
        val date = LocalDate.now()
        val usedCal = AppCache.getCalorieOfDate(date.formatPattern())
        return usedCal != null && usedCal > targetCal + extraCal && AppCache.isOpenedLockAppDuringCalorieOverLimit()
    }

    fun getDialog(): LockAppDialog {
        return dialogLazy.value
    }

    fun isDialogShowing(): Boolean {
        return getDialog().isShowing
    }


    /**
     * 加载应用配置
     * @param onLoading 加载中
     * @param onDataCallBack 加载成功
     * @param onError 加载错误
     */
    fun loadLocalLockAppConfig(
        onLoading: (() -> Unit)? = null,
        onDataCallBack: ((LockAppListResp) -> Unit),
        onError: (() -> Unit)? = null,
    ) {

        // A cached config is returned at once and onLoading is skipped. The network is used only
        // when the cache is empty.
        var lockAppListResp = AppCache.getLockAppConfig()
        if (lockAppListResp != null) {
            onDataCallBack.invoke(lockAppListResp)
            return
        }
        onLoading?.let { it() }
        fetchLockAppList(onDataCallBack, onError)
    }

    /**
     * 从服务器拉取锁定应用配置，成功后缓存
     */
    fun fetchLockAppList(
        onSuccess: ((LockAppListResp) -> Unit),
        onError: (() -> Unit)? = null,
    ) {
        // Writes the cache before calling onSuccess. A successful reply without data, a failed
        // reply and a thrown exception all end in onError.
        CoroutineScope(Dispatchers.Main)
            .launchInScope(ErrorCallbackHandler(onError)) {
                val it = withContext(Dispatchers.IO) {
                    NetHelper.apiService.getAppLockList()
                }
                if (it.isSuccessful()) {
                    it.data?.let { listResp ->
                        AppCache.setLockAppConfig(listResp)
                        onSuccess.invoke(listResp)
                    } ?: run {
                        onError?.let { it() }
                    }
                } else {
                    onError?.let { it() }
                }
            }

    }

    fun checkAndShowLock(packageName: String?) {
        // Returning early while the dialog is showing keeps it from opening twice. A null or empty
        // package is ignored.
        if (isDialogShowing() || packageName.isNullOrEmpty()) {
            return
        }
        // Both the usage-stats and overlay permissions must be granted, or nothing is checked.
        if (!AutoStartPermissionHelper.hasUsageStatsPermission(App.getContext()) ||
            !AutoStartPermissionHelper.isFloatWindowAllowed(App.getContext())
        ) {
            return
        }
        if (canLock() || isCalorieExceeded()) {
            val lockAppListResp = AppCache.getLockAppConfig()
            // Null entries are dropped, and a missing config gives an empty list, so nothing
            // locks. The match is an exact comparison of appCode with the package name.
            val lockAppList = lockAppListResp?.appList?.filterNotNull() ?: emptyList()
            val item = lockAppList.firstOrNull { it.appCode == packageName }


            if (item != null && !isForeground) {
                Logger.error(
                    "locking",
                    "sssssssssssss"
                )
                getDialog().showWithContent()
            }
        }
    }


    fun registerLifecycle() {
        // Removing the observer first keeps repeated calls from registering it twice.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Refreshes permission states before reading them, so isAllOpened sees current values.
        AutoStartPermissionHelper.refreshPermissionStates(App.getContext())
        val lockSettingConfig = AppCache.getPermissionStates()
        if (lockSettingConfig.isAllOpened() &&
            UserHelper.isLoggedIn()
        ) {
            val value = AppCache.getLockingAppSteps()
            val lockingAppStep = value?.find {
                it.userId == UserHelper.getUserId()
            }
            // If the current user's step is 1, the timer is not started. Any other step, or no
            // entry for this user, starts it.
            if (lockingAppStep?.step == 1) {
                return
            }
            LockTimer.start()
        }
    }

    /**
     * 开启锁 app：开始检查前台应用
     */
    fun start() {
        LockTimer.start()
    }

    fun stop() {
        LockTimer.cancel()
    }

    /**
     * 与服务器同步锁定应用列表
     */
    fun syncLockApps() {
        fetchLockAppList(onSuccess = {})
    }

    private var protectWindow: View? = null

    /**
     * The protect window is a 1px overlay that keeps the process in the foreground class while
     * apps are locked. It is shown while protectedApp is on (unset counts as on) and overlays are
     * allowed, and removed otherwise.
     */
    fun updateWindowVisibility() {
        val ctx = App.getContext()
        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // An unset protectedApp counts as on. For example, null plus allowed overlays means the
        // window is shown.
        val show = AppCache.getProtectedApp() != false && AutoStartPermissionHelper.isFloatWindowAllowed(ctx)
        // protectWindow tracks the single added view, so repeat calls neither add a second one nor
        // remove one that was never added.
        if (show && protectWindow == null) {
            val view = View(ctx)
            val params = WindowManager.LayoutParams(
                1, 1,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT
            )
            params.gravity = Gravity.START or Gravity.TOP
            wm.addView(view, params)
            protectWindow = view
        } else if (!show && protectWindow != null) {
            wm.removeView(protectWindow)
            protectWindow = null
        }
    }

    /**
     * 更新应用配置
     * @param config LockAppListResp
     * @param onStart Function0<Unit>?
     */
    fun updateLockAppConfig(
        config: LockAppListResp,
        onStart: (() -> Unit)? = null,
        onDataCallBack: ((Boolean, String) -> Unit)? = null,
    ) {
        // Runs synchronously before the coroutine starts.
        onStart?.let { it() }

        CoroutineScope(Dispatchers.Main).launchInScope(
            UpdateErrorHandler(onDataCallBack)
        ) {
            val it = withContext(Dispatchers.IO) {
                NetHelper.apiService.uploadAppLockList(config)
            }
            if (it.isSuccessful()) {
                // The cache changes only after the server accepts the upload. On failure the old
                // cache stays and the callback gets false with the server message, or an empty
                // string.
                AppCache.setLockAppConfig(config)
                onDataCallBack?.invoke(true, "")
            } else {
                onDataCallBack?.invoke(false, it.msg ?: "")
            }
        }
    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isForeground = false
    }
    /**
     * Turns an uncaught coroutine exception into onError and drops the exception itself.
     */
    private class ErrorCallbackHandler(private val onError: (() -> Unit)?) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError?.invoke()
        }
    }

    /**
     * Reports any exception as (false, "") through the same callback used for server failures.
     */
    private class UpdateErrorHandler(private val onDataCallBack: ((Boolean, String) -> Unit)?) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onDataCallBack?.invoke(false, "")
        }
    }
}
