/*
 * JSON model read and written by GroupJsonAdapter; both fields nullable.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Group(
    var list: List<Item0>?, var statusType: Int?
)
