/*
 * Optional task count; null means the exercise type's defaultCount applies.
 */
package com.solnevik.bodiihealth.beans

data class SportAlarmTaskParams(
    val count: Int? = null
)
