/*
 * Holds an app's name, package name and icon, kept from shrinking.
 */
package com.solnevik.bodiihealth.helper

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
data class AppInfo(
    var name: String,
    var packageName: String,
    var icon: Drawable
)
