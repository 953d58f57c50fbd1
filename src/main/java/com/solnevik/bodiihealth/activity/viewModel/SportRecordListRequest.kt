/*
 * Passes days and a nullable lastDate straight to the sport daily list endpoint and returns its
 * wrapped response, whose payload holds sport groups.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.SportGroupResp
import com.solnevik.bodiihealth.beans.resp.WeightRecordListResp
import com.solnevik.bodiihealth.net.NetHelper

object SportRecordListRequest {

    suspend fun fetch(days: Int, lastDate: String?): BaseResp<WeightRecordListResp<SportGroupResp>> {
        return NetHelper.apiService.getSportDailyList(days, lastDate)
    }
}
