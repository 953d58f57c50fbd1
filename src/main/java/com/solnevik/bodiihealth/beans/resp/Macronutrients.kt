package com.solnevik.bodiihealth.beans.resp

/**
 * 三大营养素实体类
 *
 * @param carbs 碳水化合物
 * @param protein 蛋白质
 * @param fat 脂肪
 */
data class Macronutrients(

    val carbs: Float,
    val carbsPercent: Float?,
    val protein: Float,
    val proteinPercent: Float?,
    val fat: Float,
    val fatPercent: Float?
)
