/*
 * Fetches user info on the IO dispatcher. Successful data updates UserHelper and posts a
 * UserInfoEvent, while a failed response shows its message.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import event.UserInfoEvent

suspend fun UserInfoCoroutine(userCall: (() -> Unit)?) {
    val resp = withContext(Dispatchers.IO) {
        UserInfoRequestCoroutine()
    }
    if (resp.isSuccessful()) {
        resp.data?.also {
            UserHelper.updateUserInfo(it)
            UserInfoEvent().post()
        }
    } else {
        ToastHelper.showShort(resp.msg)
    }
    // The callback runs after success or failure, but not if the request throws.
    if (userCall != null) {
        userCall()
    }
}
