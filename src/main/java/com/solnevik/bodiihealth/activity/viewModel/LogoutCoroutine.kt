/*
 * Runs the logout request on the IO dispatcher and dismisses the activity's dialog. A successful
 * response then logs out locally; a failed one shows its message.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

suspend fun LogoutCoroutine(activity: NiceActivity<*>) {
    val resp = withContext(Dispatchers.IO) {
        LogoutRequestCoroutine()
    }
    activity.dismissDialog()
    if (resp.isSuccessful()) {
        UserHelper.logoutSafely()
    } else {
        ToastHelper.showShort(resp.msg)
    }
}
