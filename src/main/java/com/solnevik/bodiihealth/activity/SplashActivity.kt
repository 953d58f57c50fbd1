/*
 * Decides where the app goes after launch. With a cached user, it refreshes the SSL config,
 * reloads config, and routes to the guide or the main screen. Without one, it first shows a
 * privacy dialog; that dialog's callback refreshes SSL and then runs a GYManager pre-login check
 * before opening login. Every route ends by starting the next activity and finishing this one, so
 * the splash does not stay in the back stack.
 */
package com.solnevik.bodiihealth.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.solnevik.bodiihealth.MainActivity
import com.solnevik.bodiihealth.activity.guide.NewUserGuideActivity
import com.solnevik.bodiihealth.databinding.ActivitySplashBinding
import com.solnevik.bodiihealth.dialog.PrivacyDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.helper.ConfigHelper
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.launch
import me.simple.nm.NiceActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : NiceActivity<ActivitySplashBinding>() {


    /**
     * Holds the privacy dialog built for users with no cache; it stays null when a cached user
     * skips the dialog.
     */
    private var dialog3: PrivacyDialog? = null

    override fun initParams() {
        // This is called before any branch, so it runs on every launch whether or not a user is
        // cached.
        ActivityUtils.finishAllActivitiesExceptNewest()
        // A non-null user cache picks the branch, so cached users never see the privacy dialog.
        if (hasCachedUser()) {
            AnalyticsTracker.trackUiLaunch("启动页")
            refreshSecurityThen {
                ConfigHelper.reload()
                routeToNextScreen()
            }
        } else {
            // 弹出隐私弹窗
            dialog3 = PrivacyDialog(this) {
                // For first-time users, the launch event is tracked only when PrivacyDialog
                // invokes this callback, not when the dialog is shown.
                AnalyticsTracker.trackUiLaunch("启动页")
                refreshSecurityThen {
                    checkPreLogin()
                }
            }
            dialog3?.show()
        }

    }

    private fun openNewUserGuide() {
        NewUserGuideActivity.start(this, false)
        finish()
    }

    private fun openLogin(isPreLogin: Boolean) {
        LoginActivity.launch(this, isPreLogin)
        finish()
    }

    private fun hasCachedUser(): Boolean = UserHelper.loadUserCache() != null

    /**
     * Room data is refreshed before the target is chosen, and both targets finish the splash.
     */
    private fun routeToNextScreen() {
        RoomHelper.refreshAll()
        if (GuideHelper.needsBuddyGuide()) openNewUserGuide() else {
            MainActivity.start(this)
            finish()
        }
    }

    /**
     * Runs on lifecycleScope, so it stops if the activity is destroyed first. An exception from
     * refreshSslConfig counts as false, and only a true result releases the client. Either way,
     * next still runs.
     */
    private fun refreshSecurityThen(next: () -> Unit) {
        lifecycleScope.launch {
            val ok = runCatching { NetHelper.refreshSslConfig() }.getOrDefault(false)
            if (ok) NetHelper.releaseClient()
            next()
        }
    }

    override fun initData() {}

    /**
     * A still-valid earlier result skips the request. Otherwise, success opens login with true and
     * failure with false, so both outcomes leave the splash.
     */
    private fun checkPreLogin() {
        if(GYManager.getInstance().isPreLoginResultValid){
            openLogin(true)
            return
        }
        GYManager.getInstance().ePreLogin(8000, object : GyCallBack {
            override fun onSuccess(yyResponse: GYResponse?) {
                openLogin(true)
            }

            override fun onFailed(yyResponse: GYResponse?) {
                openLogin(false)
            }

        })

    }

    override fun initListener() {

    }

    /**
     * installSplashScreen must come before super.onCreate, and it is only called on API 31 and
     * later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.S){
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)
    }
    companion object {

        @JvmStatic
        fun startClearTask(context: Context) {
            val i = Intent(context, SplashActivity::class.java)
            i.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            context.startActivity(i)
        }

        @JvmStatic
        fun startNewTask(context: Context) {
            val i = Intent(context, SplashActivity::class.java)
            i.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            context.startActivity(i)
        }

    }

}
