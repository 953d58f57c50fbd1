/*
 * Requests weight entries between start and end through the shared NetHelper api.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.WeightListResp
import com.solnevik.bodiihealth.net.NetHelper

suspend fun FetchWeightList(start: Long, end: Long): BaseResp<WeightListResp> {
    val api = NetHelper.api

    // The third argument is always zero here.
    return api.getWeightList(start, end, 0)
}
