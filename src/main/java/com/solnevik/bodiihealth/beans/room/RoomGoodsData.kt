/*
 * Pairs a room number with a FurnitureResp; Moshi reads it through a generated adapter.
 */
package com.solnevik.bodiihealth.beans.room

import com.squareup.moshi.JsonClass
import com.solnevik.bodiihealth.beans.resp.FurnitureResp

@JsonClass(generateAdapter = true)
data class RoomGoodsData(
    val roomNum:Int,
    val goods:FurnitureResp
)
