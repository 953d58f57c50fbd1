/*
 * Requests purchase records for the given position from the API service and returns the wrapped
 * response, passing the position through without any range check.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.VipMemberInfoResp
import com.solnevik.bodiihealth.net.NetHelper

class VipRecordLoader(private val position: Int) {

    suspend operator fun invoke(): BaseResp<VipMemberInfoResp> {
        return NetHelper.getApiService().getPurchaseDanmu(position)
    }
}
