/*
 * Builds a body map with the keys recordAt and weight, sends it to the add weight record endpoint,
 * and returns the wrapped reward response unchecked.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.RewardCoinResp
import com.solnevik.bodiihealth.net.NetHelper

object WeightRecordRequest {

    suspend fun fetch(recordAt: Long, weight: Int): BaseResp<RewardCoinResp> {
        return NetHelper.apiService.addWeightRecord(
            mapOf(
                "recordAt" to recordAt,
                "weight" to weight
            )
        )
    }
}
