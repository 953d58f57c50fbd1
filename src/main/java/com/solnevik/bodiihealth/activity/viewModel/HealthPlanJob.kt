/*
 * Fetches the health plan off the main thread, stores any returned data in AppCache on success, or
 * toasts the server message on failure, then runs the optional callback in both cases.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.helper.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HealthPlanJob(private val call: (() -> Unit)?) {

    suspend fun run() {

        // Only the request runs on the IO dispatcher; the cache write, toast and callback run back
        // on the caller's context, and an exception from the request skips all of them.
        val resp =  withContext(Dispatchers.IO) {
            HealthPlanLoader().invoke()
        }
        if (resp.isSuccessful()) {
            resp.data?.let {
                AppCache.setHealthPlan(it)
            }
            call?.invoke()
        } else {
            ToastHelper.showShort(resp.msg)
            call?.invoke()
        }
    }
}
