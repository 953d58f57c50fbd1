/*
 * Models one furniture record whose fields may all be null, with a Moshi adapter requested through
 * the annotation.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Furniture(
    var content: String?,
    var furnitureId: String?,
    var furnitureSize: String?,
    var icon: String?,
    var name: String?,
    var positionId: String?,
    var mark: Int?,
    var acquiredAt: Long?,
    var position: Position?
) {
    /**
     * Named values for the mark field.
     */
    companion object {
        const val MARK_NORMAL = 0
        const val MARK_CAPTAIN = 1
    }
}
