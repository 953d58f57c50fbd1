/*
 * Data class of mutable, nullable fields; axis is typed Any?, so readers must cast it before use.
 */
package com.solnevik.bodiihealth.beans.resp

data class FoodCalorieResp(
    var axis: Any?,
    var calorie: Int?,
    var carbs: Double?,
    var description: String?,
    var fat: Double?,
    var intakeSize: Int?,
    var intakeSizeUnit: String?,
    var protein: Double?
)
