package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper

/**
 * Sends the weight unit as the only updateUserInfo field and returns the raw response for callers
 * to check.
 */
suspend fun UpdateWeightUnitRequestCoroutine(weightUnit: Int): BaseResp<Any> {
    val params = mapOf("weightUnit" to weightUnit)
    return NetHelper.getApiService().updateUserInfo(params)
}
