/*
 * Consent gate around UMConfigure.init: init runs once per process and only after
 * AppCache.isAgreeLogin() is true; onAgreed records the grant with Umeng first and then tries
 * init.
 */
package privacy

import android.app.Activity
import android.content.Context
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.AppConfig
import com.umeng.commonsdk.UMConfigure

/**
 * Starts the SDKs that may only run once the user has agreed to the privacy policy (Umeng, which
 * the QQ/WeChat login and share go through). Before agreement every call here does nothing.
 */
object PrivacyHelper {

    /**
     * Set after the first successful init, so later calls return early.
     */
    private var initialized = false

    fun init(ctx: Context) {
        if (initialized || !AppCache.isAgreeLogin()) return
        UMConfigure.init(ctx.applicationContext, "YOUR_UMENG_APP_KEY", AppConfig.testFlag, UMConfigure.DEVICE_TYPE_PHONE, "")
        initialized = true
    }

    /**
     * Screens that need the SDKs call this on entry; the user's earlier agreement is enough.
     */
    fun checkPrivacy(activity: Activity) {
        init(activity)
    }

    fun onAgreed(ctx: Context) {
        // Reported before init, so the grant reaches Umeng ahead of SDK start; init still requires
        // AppCache.isAgreeLogin().
        UMConfigure.submitPolicyGrantResult(ctx.applicationContext, true)
        init(ctx)
    }
}
