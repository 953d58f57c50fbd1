package com.solnevik.bodiihealth.beans.resp

/**
 * Fields are nullable; a missing amount or target stays null, not zero.
 */
data class WaterLog(
    var cupCapacity: Int?,
    var date: Long?,
    var waterAmount: Int?,
    var waterTarget: Int?
)
