/*
 * Holds one fasting record: its date string, start and end stamps, duration and id.
 */
package com.solnevik.bodiihealth.beans

data class LastFastBean(
    val duration: Long,
    val fastingDate: String,
    val fastingStartAt: Long,
    val fastingEndAt: Long,
    val id: Int
)
