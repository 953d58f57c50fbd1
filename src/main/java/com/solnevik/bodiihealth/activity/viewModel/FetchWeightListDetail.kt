/*
 * Makes the same getWeightList call as FetchWeightList, forwarding start and end unchanged.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.WeightListResp
import com.solnevik.bodiihealth.net.NetHelper

suspend fun FetchWeightListDetail(start: Long, end: Long): BaseResp<WeightListResp> {
    val api = NetHelper.api

    // Zero stays fixed as the third argument, so callers cannot vary it.
    return api.getWeightList(start, end, 0)
}
