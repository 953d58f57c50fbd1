/*
 * One pose landmark position; z defaults to 0 and visibility to 1.
 */
package com.solnevik.bodiihealth.beans

data class SportLandmarkBean(
    val type: SportPoseLandmarkType,
    val x: Float,
    val y: Float,
    val z: Float = 0f,
    val visibility: Float = 1f
)
