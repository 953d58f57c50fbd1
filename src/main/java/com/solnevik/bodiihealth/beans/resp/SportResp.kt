package com.solnevik.bodiihealth.beans.resp

/**
 * 单条运动数据
 */
data class SportResp(
    var calorie: Int?,
    var duration: Int?,
    var exerciseName: String?,
    var icon: String?,
    var id: Int?
)
