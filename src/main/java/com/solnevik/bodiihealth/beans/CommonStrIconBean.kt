/*
 * Pairs a text string with an Int icon value; both are read-only.
 */
package com.solnevik.bodiihealth.beans

data class CommonStrIconBean(
    val str: String,
    val icon: Int,
)
