package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.SportDataResp
import com.solnevik.bodiihealth.net.NetHelper

/**
 * Suspends until the sport week data arrives; the response is passed through unchanged, so callers
 * check the BaseResp themselves.
 */
suspend fun FetchSportData(): BaseResp<SportDataResp> {
    val api = NetHelper.api

    // seven days, the interface's default for its single parameter
    return api.getSportStat(7)

}
