/*
 * Fetches the membership guide data from the API service as a suspending call and returns the
 * wrapped response without checking or caching it.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.MembershipResp
import com.solnevik.bodiihealth.net.NetHelper

class GuideVipDataLoader {

    suspend operator fun invoke(): BaseResp<MembershipResp> {
        return NetHelper.getApiService().getMembershipGuide()
    }
}
