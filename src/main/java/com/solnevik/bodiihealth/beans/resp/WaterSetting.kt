package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen is requested, so WaterSettingJsonAdapter must follow this class's fields.
 */
@JsonClass(generateAdapter = true)
data class WaterSetting(
    var cupCapacity: Int?,
    var waterTarget: Int?
)
