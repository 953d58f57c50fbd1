/*
 * Holds one food entry from a meal record, with its nutrition and intake amounts, and turns it
 * into the AiFoodBean used by food recognition. The conversion passes axisData and a null
 * positionally, renames carbs to the cabs parameter, and ends with a trailing null.
 */
package com.solnevik.bodiihealth.beans.resp

import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.ktx.formatMillis as formatDate

/**
 * Every field is a var, so instances can change after creation; mealId and axisData are the only
 * nullable fields, and both go to AiFoodBean unchecked.
 */
data class MealStatData(
    var id: Int,
    var mealType: Int,
    var recordType: Int,
    var foodId: Int,
    var analyseId: Int,
    var customFoodId: Int,
    var mealId: Int?,
    var recipeDetailId: Int,
    var foodName: String,
    var foodImage: String,
    var foodCnt: Int,
    var calorie: Int,
    var carbs: Double,
    var protein: Double,
    var fat: Double,
    var intakeNumber: Float,
    var intakeNumberUnit: String,
    var intakeSize: Int,
    var intakeSizeUnit: String,
    var recordAt: Long,
    var axisData: List<Int>?
) {
    // 转换成饮食识别使用的类型
    fun toAiFoodBean(): AiFoodBean {
        // mealType is turned into its display name through
        // MealHelper, and recordAt is formatted into a date string.
        return AiFoodBean(
            axisData,
            null,
            id = id,
            mealId = mealId,
            cabs = carbs,
            calorie = calorie,
            fat = fat,
            intakeNumber = intakeNumber,
            intakeNumberUnit = intakeNumberUnit,
            intakeSize = intakeSize,
            intakeSizeUnit = intakeSizeUnit,
            mealType = MealHelper.getMealName(mealType),
            name = foodName,
            protein = protein,
            image = foodImage,
            recordAt = formatDate(recordAt),
            null
        ).apply {
            // This is set inside apply after construction, so every bean built here carries
            // confirmStatus 2, whatever the constructor gave it.
            confirmStatus = 2
        }
    }
}
