/*
 * Sends the reward request for orderNo off the main thread. On success it refreshes the current
 * user and posts true to deleteResult; on failure it toasts the server message.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.helper.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

class RewardLoader(
    private val activity: NiceActivity<*>,
    private val model: UserInfoViewModel,
    private val orderNo:String
) {
    suspend fun load() {
        val resp = withContext(Dispatchers.IO) {
            RewardRequestLoader(orderNo).invoke()
        }
        // Runs on both success and failure, but is skipped when the request throws.
        activity.dismissDialog()
        if (resp.isSuccessful()) {
            model.reloadCurrentUser()
            model.deleteResult.postValue(true)
        } else {
            ToastHelper.showShort(resp.msg)
        }
    }

}
