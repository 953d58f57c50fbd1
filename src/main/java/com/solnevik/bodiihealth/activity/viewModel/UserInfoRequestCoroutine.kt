package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.UserInfoResp
import com.solnevik.bodiihealth.net.NetHelper

/**
 * Calls getUserInfo on the API service and returns the wrapped response without checking whether
 * it succeeded.
 */
suspend fun UserInfoRequestCoroutine(): BaseResp<UserInfoResp> {
    return NetHelper.getApiService().getUserInfo()
}
