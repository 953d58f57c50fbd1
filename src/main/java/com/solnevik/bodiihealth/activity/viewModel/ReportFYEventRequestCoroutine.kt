package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.net.NetHelper

/**
 * Sends a fixed activation parameter through reportMediaCustom and ignores the response.
 */
suspend fun ReportFYEventRequestCoroutine() {
    val params = mapOf("activation" to 85)
    NetHelper.getApiService().reportMediaCustom(params)
}
