/*
 * Suspending call that fetches today's calorie summary from the API service with no parameters and
 * returns the wrapped response.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.TodayCalorieResp
import com.solnevik.bodiihealth.net.NetHelper

class TodayHealthRequest {
    suspend operator fun invoke(): BaseResp<TodayCalorieResp> {
        return NetHelper.apiService.getTodayHealthInfo()
    }
}
