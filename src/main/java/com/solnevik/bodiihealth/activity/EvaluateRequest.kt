/*
 * Sends a meal's evaluate state to the server as a two-key map, and a null mealId is still put in
 * the map under its key.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper

class EvaluateRequest(private val mealId: Int?, private val evaluateState: Int) {
    suspend operator fun invoke(): BaseResp<Any> {
        val params = mapOf(
            "mealId" to mealId,
            "evaluateState" to evaluateState
        )
        return NetHelper.apiService.evaluateMeal(params)
    }
}
