/*
 * Holds fasting statistics; only fastingPlan and totalCnt can be reassigned after construction.
 */
package com.solnevik.bodiihealth.beans

data class FastStatBean(
    var fastingPlan: Int,
    var totalCnt: Int,
    val totalDuration: Long,
    val averageDuration: Long,
    val longestDuration: Long,
    val maxDays: Int,
    val currentDays:Int
)
