/*
 * Describes one room's state as seven nullable fields read from JSON. It also has a helper that
 * compares two instances field by field, and a null argument counts as unequal.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomInfoResp(
    var currentRoomId: String?,
    var currentRoomNumber: Int?,
    var lastCleanAt: Long?,
    var roomId: String?,
    var roomNumber: Int?,
    var roomScore: String?,
    var trashNum: Int?
) {

    /**
     * Returns true for the same instance, false for null, and otherwise true only when all seven
     * fields match by ==, which compares values, so two separate equal roomScore strings still
     * match.
     */
    fun isContentEqual(other: RoomInfoResp?): Boolean {
        if (this === other) return true
        if (other == null) return false

        if (currentRoomId != other.currentRoomId) return false
        if (currentRoomNumber != other.currentRoomNumber) return false
        if (lastCleanAt != other.lastCleanAt) return false
        if (roomId != other.roomId) return false
        if (roomNumber != other.roomNumber) return false
        if (roomScore != other.roomScore) return false
        if (trashNum != other.trashNum) return false

        return true
    }

}
