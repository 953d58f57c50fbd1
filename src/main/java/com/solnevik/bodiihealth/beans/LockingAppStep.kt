/*
 * Pairs a user id with a step count, and Moshi generates its JSON adapter.
 */
package com.solnevik.bodiihealth.beans

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LockingAppStep(
    var userId: String,
    var step: Int
)
