/*
 * Nullable response bean for one configured action; probability falls back to 0 only when the key
 * is omitted.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpConfig(
    // 动作名称
    var action: String?,
    var emotionType: Int?,
    var words: String?,
    var emotionCode: String?,
    var probability: Int? = 0
)
