/*
 * Moshi-mapped response bean of five nullable strings; any absent value becomes null.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpInfoResp (
    var content: String?,
    var icon: String?,
    var lumiName: String?,
    var skinId: String?,
    var skinCode: String?
)
