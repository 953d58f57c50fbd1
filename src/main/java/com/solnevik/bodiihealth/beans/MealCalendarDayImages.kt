/*
 * Describes one meal image entry with its calorie count and meal type.
 */
package com.solnevik.bodiihealth.beans

data class MealCalendarDayImages(
    val image: String?,
    val description: String?,
    val calorie: Int,
    //用餐类型 1-早餐 2-午餐 3-晚餐
    val mealType: Int
) {
    /**
     * Any mealType other than 1 to 3 gets the 加餐 label.
     */
    val mealTypeName: String
        get() = when (mealType) {
            1 -> "早餐"
            2 -> "午餐"
            3 -> "晚餐"
            else -> "加餐"
        }
}
