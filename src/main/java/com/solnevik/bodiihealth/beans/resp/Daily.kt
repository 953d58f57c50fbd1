package com.solnevik.bodiihealth.beans.resp

import java.io.Serializable

/**
 * 每天锻炼数据
 */
data class Daily(
    var calorie: Int?,
    var date: String?,
    var duration: Int?
):Serializable
