/*
 * Calls the API service's today-health endpoint and returns its wrapped response unchanged;
 * callers pick the dispatcher.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.TodayCalorieResp
import com.solnevik.bodiihealth.net.NetHelper

/**
 * 获取今日热量
 */
suspend fun fetchTodayCalorieTask(): BaseResp<TodayCalorieResp> {
    return NetHelper.getApiService().getTodayHealthInfo()
}
