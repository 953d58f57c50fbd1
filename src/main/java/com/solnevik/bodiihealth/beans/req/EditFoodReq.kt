/*
 * Mutable request for editing a meal, in which every field is nullable: its foods, image, type,
 * record time, evaluation state, suggestion, message id and old intake ids.
 */
package com.solnevik.bodiihealth.beans.req

data class EditFoodReq(
    var evaluateState: Int?,
    var foods: MutableList<IntakeFood>?,
    var mealId: Int?,
    var mealImg: String?,
    var mealType: Int?,
    var messageId: String?,
    var oldIntakeIds: MutableList<Int>?,
    var recordAt: Long?,
    var suggestion: String?
)
