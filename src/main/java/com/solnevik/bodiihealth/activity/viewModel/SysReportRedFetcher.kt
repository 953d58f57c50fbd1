/*
 * Fetches the system report red status from the network API as a suspend call without parameters.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.SysReportRedResp
import com.solnevik.bodiihealth.net.NetHelper

class SysReportRedFetcher {
    
    suspend fun fetch(): BaseResp<SysReportRedResp> {
        return NetHelper.apiService.getSysReportRed()
    }
}
