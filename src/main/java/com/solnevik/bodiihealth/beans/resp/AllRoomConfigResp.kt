/*
 * Moshi generates an adapter for this wrapper around the room list.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllRoomConfigResp(
    val roomList: List<RoomPositionResp>
)
