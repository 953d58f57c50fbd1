/*
 * Holds one success case; the short getters alias the fields, and lost is before minus after, e.g.
 * 80.5 - 72.0 = 8.5 kg.
 */
package com.solnevik.bodiihealth.beans

import androidx.annotation.DrawableRes

/**
 * 会员页的用户成功案例: 减重前后的体重(kg)和对照图。
 */
data class TransFormBean(
    val aBeforeWeight: Float,
    val aAfterWeight: Float,
    val userId: String,
    @DrawableRes
    val aBeforeImage: Int,
    @DrawableRes
    val aAfterImage: Int,
    val desc: String
) {
    val before: Float get() = aBeforeWeight
    val after: Float get() = aAfterWeight
    val lost: Float get() = aBeforeWeight - aAfterWeight
    val beforePic: Int get() = aBeforeImage
    val afterPic: Int get() = aAfterImage
}
