package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper

/**
 * Calls the API logout endpoint and returns its response without checking it.
 */
suspend fun LogoutRequestCoroutine(): BaseResp<Any> {
    return NetHelper.getApiService().logout()
}
