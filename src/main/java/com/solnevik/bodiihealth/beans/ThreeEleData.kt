package com.solnevik.bodiihealth.beans

/**
 * One option of a guide page: icon resource (or index), title, description and whether the user
 * picked it.
 */
data class ThreeEleData(
    val icon: Int,
    val title: String,
    val desc: String,
    var isSelected: Boolean
)
