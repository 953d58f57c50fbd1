/*
 * Fetches today's calorie data on the IO dispatcher, then caches it on success or shows the server
 * message as a short toast.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.helper.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新今日热量
 */
suspend fun refreshTodayCalorieTask() {
    val resp =
        withContext(Dispatchers.IO){
            fetchTodayCalorieTask()
        }
    if (resp.isSuccessful) {
        AppCache.saveTodayCalorie(resp.data)
    } else {
        ToastHelper.showShort(resp.msg)
    }
}
