/*
 * Refreshes the user's chat limit from the server and sends the result to both AppCache and
 * AIChatMessageManager, then runs an optional callback. Only the request runs on Dispatchers.IO.
 * The cache updates and the callback run back in the caller's context after withContext returns.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.beans.UserLimit
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadUserLimitCoroutine(private val onUpdated: (() -> Unit)?) {

    class FetchUserLimitCoroutine() {
        suspend operator fun invoke(): BaseResp<UserLimit> {
            return NetHelper.apiService.getUserLimit()
        }
    }

    suspend operator fun invoke() {
        val resp = withContext(Dispatchers.IO) {
            FetchUserLimitCoroutine().invoke()
        }
        if (resp.isSuccessful()) {
            AppCache.setUserChatLimit(resp.data)
            AIChatMessageManager.applyUserLimitStatic(resp.data)
        } else {
            // Any unsuccessful response passes null to both stores, instead of resp.data.
            AppCache.setUserChatLimit(null)
            AIChatMessageManager.applyUserLimitStatic(null)
        }

        // Runs after either branch. If the request throws, it is skipped and the exception reaches
        // the caller.
        onUpdated?.invoke()
    }
}
