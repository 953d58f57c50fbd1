/*
 * Holds seven nullable values, five Int and two String, serialized by Moshi.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GarbagePositionResp(
    var coverWeight: Int?,
    var height: Int?,
    var imageUrl: String?,
    var trashId: String?,
    var trashX: Int?,
    var trashY: Int?,
    var width: Int?
)
