/*
 * Describes a position's cover weight, coordinates, size and default furniture; every field is
 * nullable.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

/**
 * Marks the class for Moshi's generated-adapter lookup.
 */
@JsonClass(generateAdapter = true)
data class Position(
    var coverWeight: Int?,
    var positionId: String?,
    var defaultFurniture: String?,
    var positionX: Int?,
    var positionY: Int?,
    var width: Int?,
    var height: Int?,
)
