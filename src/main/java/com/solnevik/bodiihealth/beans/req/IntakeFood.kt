/*
 * Carries one food entry: description, amount and size with unit strings, image, calories, and
 * carbs, protein and fat.
 */
package com.solnevik.bodiihealth.beans.req

/**
 * Only botLogId has a default; axis may be null but must still be passed.
 */
data class IntakeFood (
    var botLogId: String?=null,
    var recordType:Int,
    var description:String,
    var intakeNumber: Float,
    var intakeNumberUnit:String,
    var intakeSize:Int,
    var intakeSizeUnit:String,
    var image:String,
    var calorie:Int,
    var carbs:Double,
    var protein:Double,
    var fat:Double,
    var axis: List<Int>?
)
