/*
 * Requests the health plan from the API service as a suspending call and returns the wrapped
 * response unchanged.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.HealthPlanData
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper

class HealthPlanLoader() {
    suspend operator fun invoke(): BaseResp<HealthPlanData> {
        return NetHelper.getApiService().getHealthPlan()
    }
}
