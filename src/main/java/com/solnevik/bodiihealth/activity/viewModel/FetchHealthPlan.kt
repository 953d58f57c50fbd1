/*
 * Suspends while the shared NetHelper api fetches the health plan, returning its BaseResp wrapper
 * unchanged.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.HealthPlanData
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper

suspend fun FetchHealthPlan(): BaseResp<HealthPlanData> {
    val api = NetHelper.api

    return api.getHealthPlan()
}
