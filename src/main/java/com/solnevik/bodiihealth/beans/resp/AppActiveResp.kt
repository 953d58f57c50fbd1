/*
 * Holds nullable device id, channel and expiry read from JSON.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppActiveResp(
    val ad_device_id: String?,
    val channel: String?,
    val active_expire: Long?
)
