/*
 * Immutable data class whose three fields are non-null, so every value must be supplied.
 */
package com.solnevik.bodiihealth.beans.resp

data class Food(
    val image: String,
    val name: String,
    val calorie: Int,
)
