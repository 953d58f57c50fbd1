/*
 * One exercise record; ExerciseBatchReq sends a list of these as items.
 */
package com.solnevik.bodiihealth.beans.req

data class Exercise(
    var exerciseName: String,
    var icon: String,
    var duration: Int,
    var calorie: Int,
    var recordAt: Long,
)
