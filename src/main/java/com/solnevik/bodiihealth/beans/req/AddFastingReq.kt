/*
 * Mutable request holder for a fasting plan number with Long start and end times.
 */
package com.solnevik.bodiihealth.beans.req

data class AddFastingReq(
    var fastingPlan: Int,
    var fastingStartAt: Long,
    var fastingEndAt: Long)
