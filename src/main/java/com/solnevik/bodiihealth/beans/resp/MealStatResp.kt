package com.solnevik.bodiihealth.beans.resp

/**
 * 轻卡摄入 一日饮食统计
 */
data class MealStatResp(
    var calorie:Int,
    var extraCalorie:Int,
    var recommendEatCalorie:Int,
    var recommendEatCarbs:Float,
    var recommendEatProtein:Float,
    var recommendEatFat:Float,
    var macronutrients: Macronutrients,
    var meals: MutableList<MealStatList>?,
)
