/*
 * Data class grouping a meal type with an AiFoodBean list, a string map and a calorie total.
 */
package com.solnevik.bodiihealth.beans.resp

data class FoodCardBean(
    var mealType: String,
    val foodList: List<AiFoodBean>,
    val map: Map<String, String>,
    val totalCalories: Int,
    val contentReqType: String?,
    val locationReqType: String?,
    val boddiAll: String?,
    val boddiOne: String?,
)
