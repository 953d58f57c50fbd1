/*
 * Sends caught exceptions and user tags to the Umeng crash and analytics SDKs.
 */
package com.solnevik.bodiihealth.helper

import com.umeng.analytics.MobclickAgent
import com.umeng.umcrash.UMCrash
import com.umeng.umcrash.custominfo.UAPMCustomInfo
import com.solnevik.bodiihealth.AppConfig

object CrashReporter {

    fun reportException(thr: Throwable) {
        try {
            // Any error from the SDK is swallowed, so reporting never throws back into the caller.
            UMCrash.generateCustomLog(thr, "customException")
        } catch (ex: Throwable) {
            //ignore
        }
    }

    fun attachUserInfo() {
        // When there is no cached user, the id passed here is null.
        MobclickAgent.onProfileSignIn(UserHelper.loadUserCache()?.userId)
        UAPMCustomInfo.addCustomInfo("userId", UserHelper.loadUserCache()?.userId)
        UAPMCustomInfo.addCustomInfo("channel", AppConfig.testFlag)
        UAPMCustomInfo.addCustomInfo("version", "2.8.0")
    }
}
