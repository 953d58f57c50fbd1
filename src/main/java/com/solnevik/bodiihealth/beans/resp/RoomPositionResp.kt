/*
 * Lists a room's positions, lumi positions and trash; only roomNumber is non-nullable.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomPositionResp(
    val roomNumber: Int,
    var positionList: List<Position>?,
    var lumiPositionList: List<IpPosition>?,
    var trashList: List<GarbagePositionResp>?
)
