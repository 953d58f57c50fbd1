/*
 * Forwards start and end to getWeightList unchanged, so the span fetched depends only on what the
 * caller passes.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.WeightListResp
import com.solnevik.bodiihealth.net.NetHelper

suspend fun FetchWeightListSevenDays(start: Long, end: Long): BaseResp<WeightListResp> {
    val api = NetHelper.api

    return api.getWeightList(start, end, 0)
}
