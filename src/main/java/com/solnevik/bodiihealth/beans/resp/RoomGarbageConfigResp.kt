/*
 * Holds four nullable integer trash settings, two counts and two scores, read from a JSON
 * response.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomGarbageConfigResp(
    var trashHighNum: Int?,
    var trashHighScore: Int?,
    var trashLowNum: Int?,
    var trashLowScore: Int?
)
