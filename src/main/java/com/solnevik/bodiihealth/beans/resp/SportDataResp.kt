package com.solnevik.bodiihealth.beans.resp

import java.io.Serializable

/**
 * 运动数据
 */

data class SportDataResp(
    var dailyList: List<Daily>?,
    var maxCalorie: Int?,
    var todayCalorie: Int?,
    var totalDays: Int?
):Serializable
