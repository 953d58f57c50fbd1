/*
 * Describes one step of a permission setup guide: a numeric type, texts, a drawable defaulting to
 * -1, and span keys.
 */
package com.solnevik.bodiihealth.beans

import androidx.annotation.DrawableRes

data class PermissionSettingStep(
    val type: Int,
    val title: String = "",
    val content: String = "",
    val desc: String = "",
    @DrawableRes
    val imageRes: Int = -1,
    val spanKeys: List<String> = ArrayList()
) {
    companion object {
        val NORMAL = 1
        val CENTER = 2
    }
}
