/*
 * Wraps the suspend call that fetches membership rights from the shared network API service.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.MembershipRightResp
import com.solnevik.bodiihealth.net.NetHelper

class VipRightRequest {

    suspend fun request(): BaseResp<MembershipRightResp> = NetHelper.apiService.getMembershipRight()
}
