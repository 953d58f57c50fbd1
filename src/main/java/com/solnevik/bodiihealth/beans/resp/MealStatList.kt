/*
 * Pairs a meal type and its text with calorie and macronutrient values and its record groups.
 */
package com.solnevik.bodiihealth.beans.resp

data class MealStatList(
    var mealType: Int?,
    var mealTypeText: String?,
    var calorie: Int,
    var macronutrients: Macronutrients,
    var list: List<MealStatDataGroup>?
)
