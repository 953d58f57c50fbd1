/*
 * Immutable record of one completed fast, with its start and end times.
 */
package com.solnevik.bodiihealth.beans

data class FastComplete(
    val id: Int,
    val changeTokens: Int,
    val startTime: Long,
    val endTime: Long,
    val isWantToEnd: Boolean,
    val fastTime: Int,
)
