/*
 * Counts each resume of the main screen as an app open, then shows RateAppDialog when AppCache
 * says it is time. The count comes first, so the check already sees this open.
 */
package com.solnevik.bodiihealth.helper

import android.app.Activity
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.dialog.RateAppDialog

/**
 * 首页回到前台时的处理: 记一次打开, 到了时候弹出好评弹窗。
 */
object MainResumeHelper {

    fun onResume(activity: Activity) {
        AppCache.countAppOpen()
        if (AppCache.shouldPromptRate()) {
            RateAppDialog.show(activity)
        }
    }
}
