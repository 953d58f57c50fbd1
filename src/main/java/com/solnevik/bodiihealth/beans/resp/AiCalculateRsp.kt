/*
 * Holds one estimated food intake: amount and size with units, image, calories and macronutrients.
 */
package com.solnevik.bodiihealth.beans.resp

data class AiCalculateRsp(
    val description: String,
    val intakeNumber: Float,
    val intakeNumberUnit: String,
    val intakeSize: Int,
    val intakeSizeUnit: String,
    val image: String,//图片
    val calorie: Int,
    val carbs: Double,
    val protein: Double,
    val fat: Double
)
