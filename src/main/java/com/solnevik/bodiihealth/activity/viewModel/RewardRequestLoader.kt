/*
 * Posts the order number to the donate endpoint under the "tradeNo" key and returns the wrapped
 * response unchanged.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper

class RewardRequestLoader(private val orderNo: String) {

    suspend operator fun invoke(): BaseResp<Any> {
        return NetHelper.getApiService()
            .donate(mapOf("tradeNo" to orderNo))
    }

}
