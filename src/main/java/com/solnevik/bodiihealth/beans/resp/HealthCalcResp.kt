/*
 * Immutable values: calorie totals, tdee, days and a Macronutrients breakdown.
 */
package com.solnevik.bodiihealth.beans.resp

data class HealthCalcResp(
    val calorie: Float,
    val exerciseCalorie: Int,
    val days: Int,
    val tdee: Float,
    val totalNeedCalorie: Float,
    val macronutrients: Macronutrients
)
