/*
 * Bundles a meal's type, time, image, title, suggestion and IDs with its IntakeFood entries.
 */
package com.solnevik.bodiihealth.beans.req

/**
 * The three strings default to empty; mealId and evaluateState may be null but must be passed.
 */
data class IntakeFoodReq(
    var mealType:Int,
    var recordAt:Long,
    var mealImg:String = "",
    var mealTitle:String = "",
    var suggestion:String="",
    var mealId:Int?,
    var evaluateState:Int?,
    var messageId:String,
    var foods:List<IntakeFood>
)
