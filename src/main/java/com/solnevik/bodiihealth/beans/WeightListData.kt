/*
 * Immutable holder pairing a record time, kept as a String, with an integer weight.
 */
package com.solnevik.bodiihealth.beans

data class WeightListData(
    val recordAt: String,
    val weight: Int
)
