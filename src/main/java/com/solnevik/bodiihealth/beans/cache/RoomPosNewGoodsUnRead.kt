/*
 * Pairs a room number with a mutable list of position ids, and Moshi generates its JSON adapter.
 */
package com.solnevik.bodiihealth.beans.cache

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomPosNewGoodsUnRead(
    val roomNum: Int,
    val positionId: MutableList<String>
)
