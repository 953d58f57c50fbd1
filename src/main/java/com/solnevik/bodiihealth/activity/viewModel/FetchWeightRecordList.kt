/*
 * Fetches grouped daily weight records through the shared NetHelper api by handing days and
 * lastDate straight to getWeightDailyList.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.WeightListGroupResp
import com.solnevik.bodiihealth.beans.resp.WeightRecordListResp
import com.solnevik.bodiihealth.net.NetHelper

suspend fun FetchWeightRecordList(
    days: Int,
    lastDate: String?
): BaseResp<WeightRecordListResp<WeightListGroupResp>> {
    val api = NetHelper.api

    return api.getWeightDailyList(days, lastDate)
}
