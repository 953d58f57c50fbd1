/*
 * Moshi-mapped position bean: an id plus nullable X and Y integers.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpPosition(
    var positionId: String?,
    var positionX: Int?,
    var positionY: Int?
)
