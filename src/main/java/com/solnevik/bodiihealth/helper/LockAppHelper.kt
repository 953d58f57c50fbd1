package com.solnevik.bodiihealth.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.beans.resp.LockAppListResp
import com.solnevik.bodiihealth.dialog.LockAppDialog
import com.solnevik.bodiihealth.ktx.formatDate
import com.solnevik.bodiihealth.ktx.launchFix
import java.time.LocalDate
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.RetrofitManager
import timer.LockTimer

object LockAppHelper : DefaultLifecycleObserver {
    var isForeground = false

    /**
     * Created on first use with the application context, so the dialog is not tied to any
     * activity.
     */
    private val dialogLazy: Lazy<LockAppDialog> = lazy {
        createDialog()
    }


    private fun createDialog(): LockAppDialog {
        return LockAppDialog(App.getContext())
    }

    fun canLock(): Boolean {
        return LockStateHelper.getInstance().isLockActive() && AppCache.isAppLockEnabled()
    }

    fun isCalorieExceeded(): Boolean {
        val todayCalorieData = AppCache.getTodayCalorie() ?: return false
        val targetCal = todayCalorieData.recommendEatCalorie ?: return false
        // A missing extra allowance counts as zero, while a missing target disables the calorie
        // check entirely.
        val extraCal = todayCalorieData.extraCalorie ?: 0
        val date = LocalDate.now()
        val usedCal = AppCache.getEatenCalorie(date.formatDate())
        // The lock triggers only when eaten calories strictly exceed target plus extra; e.g.
        // target 1800 and extra 200 locks at 2001, not at 2000. No eaten record means no lock.
        return usedCal != null && usedCal > targetCal + extraCal && AppCache.isCalorieLockEnabled()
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

        // A cached config is returned at once and the network is skipped; onLoading fires only
        // when a fetch is needed.
        var lockAppListResp = AppCache.getLockAppConfig()
        if (lockAppListResp != null) {
            onDataCallBack.invoke(lockAppListResp)
            return
        }
        onLoading?.let { it() }

        CoroutineScope(Dispatchers.Main)
            .launchFix(ErrorCallbackHandler(onError)) {
                val it = withContext(Dispatchers.IO) {
                    RetrofitManager.getApiService().getLockAppList()
                }
                if (it.isSuccessful()) {
                    it.data?.let { listResp ->
                        AppCache.saveLockAppConfig(listResp)
                        onDataCallBack.invoke(listResp)
                    } ?: run {
                        onError?.let { it() }
                    }
                } else {
                    onError?.let { it() }
                }
            }

    }

    fun checkAndShowLock(packageName: String?) {
        // Returns early while the dialog is already up, so repeated checks for the same package
        // never stack or re-show it.
        if (isDialogShowing() || packageName.isNullOrEmpty()) {
            return
        }
        if (!LockPermissionHelper.hasUsagePermission(App.getContext()) ||
            !LockPermissionHelper.hasOverlayPermission(App.getContext())
        ) {
            return
        }
        // Either the active lock state or the calorie overrun is enough; the package must still
        // appear in the cached app list.
        if (canLock() || isCalorieExceeded()) {
            val lockAppListResp = AppCache.getLockAppConfig()
            // Null entries and a missing config both reduce to an empty list, so nothing is locked
            // until a config has been cached.
            val lockAppList = lockAppListResp?.appList?.filterNotNull() ?: emptyList()
            val item = lockAppList.firstOrNull { it.appCode == packageName }


            // isForeground is true while any of this app's own activities is started, so the lock
            // is never raised over the app itself.
            if (item != null && !isForeground) {
                LogHelper.e(
                    "locking",
                    "sssssssssssss"
                )
                getDialog().showLock()
            }
        }
    }


    fun registerLifecycle() {
        // Removing before adding keeps this object registered exactly once, so calling
        // registerLifecycle repeatedly never doubles the onStart/onStop callbacks.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        LockPermissionHelper.init(App.getContext())
        val lockSettingConfig = AppCache.getLockSettingConfig()
        if (lockSettingConfig.isAllOpened() &&
            UserHelper.isLoggedIn()
        ) {
            val value = AppCache.getLockingAppSteps()
            val lockingAppStep = value?.find {
                it.userId == UserHelper.getUserId()
            }
            // Step 1 for the current user stops the timer from starting here.
            if (lockingAppStep?.step == 1) {
                return
            }
            LockTimer.start()
        }
    }

    fun cancelLockTimer() {
        LockTimer.cancel()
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
        onStart?.let { it() }

        CoroutineScope(Dispatchers.Main).launchFix(
            UpdateErrorHandler(onDataCallBack)
        ) {
            val it = withContext(Dispatchers.IO) {
                RetrofitManager.getApiService().updateLockAppList(config)
            }
            if (it.isSuccessful()) {
                // The cache is replaced only after the server accepts the update, so a failed call
                // leaves the previous config in place.
                AppCache.saveLockAppConfig(config)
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
    private class ErrorCallbackHandler(private val onError: (() -> Unit)?) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError?.invoke()
        }
    }

    private class UpdateErrorHandler(private val onDataCallBack: ((Boolean, String) -> Unit)?) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Thrown exceptions reach the caller as failure with an empty message, matching a server
         * error that has no msg.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onDataCallBack?.invoke(false, "")
        }
    }
}
