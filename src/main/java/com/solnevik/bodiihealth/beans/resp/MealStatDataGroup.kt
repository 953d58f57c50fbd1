package com.solnevik.bodiihealth.beans.resp

/**
 * 同一次饮食记录所有食物分到一组
 */
data class MealStatDataGroup(
    val mealId: Int?,
    val messageId: String?,
    val image: String?,
    var list: List<MealStatData>?
)
