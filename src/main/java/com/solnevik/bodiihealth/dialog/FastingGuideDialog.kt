/*
 * Builds a CommonDialog from string resources each time it is shown. Only confirming does
 * something here: it starts FastingActivity from the given activity, since no cancel action is
 * passed.
 */
package com.solnevik.bodiihealth.dialog

import android.app.Activity
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.FastingActivity

/**
 * 首页断食引导: 还没断食过的用户, 邀请去断食页开始第一次断食。
 */
object FastingGuideDialog {

    fun show(activity: Activity) {
        CommonDialog(
            activity,
            title = activity.getString(R.string.complete_light_fasting),
            message = activity.getString(R.string.persist_light_fasting),
            confirmLabel = activity.getString(R.string.start_fast_label),
            cancelLabel = activity.getString(R.string.not_yet),
            onConfirm = { FastingActivity.start(activity) }
        ).show()
    }
}
