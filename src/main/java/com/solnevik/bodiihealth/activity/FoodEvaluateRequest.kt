/*
 * Suspending call that fetches the evaluation for one meal by passing the constructor's string
 * meal id straight to the API service.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.FoodEvaluateResp
import com.solnevik.bodiihealth.net.NetHelper

class FoodEvaluateRequest(private val mealId: String) {
    suspend operator fun invoke(): BaseResp<FoodEvaluateResp> {
        return NetHelper.apiService.getFoodEvaluate(mealId)
    }
}
