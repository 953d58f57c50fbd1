/*
 * Sends a batch of water log entries in one request and returns the wrapped reward coin response;
 * success is not checked here.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.req.WaterBatchReq
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.RewardCoinResp
import com.solnevik.bodiihealth.net.NetHelper

object WaterBatchRequest {

    suspend fun fetch(waterBatchReq: WaterBatchReq): BaseResp<RewardCoinResp> {
        return NetHelper.apiService.addWaterLogBatch(waterBatchReq)
    }
}
