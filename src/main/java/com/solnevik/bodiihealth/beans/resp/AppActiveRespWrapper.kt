/*
 * Wraps a report status and reason around an optional nested AppActiveResp.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppActiveRespWrapper(
    val report_status: Boolean?,
    val reason: String?,
    val active: AppActiveResp?
)
