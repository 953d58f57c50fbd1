/*
 * Holds one app entry with its code, name, icon, allowed and used time and lock status; the last
 * three default to zero.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class LockAppList(
    var appCode: String?,
    var appName: String,
    var appIcon: String,
    var appTimeAllow: Long = 0,
    var appTimeUse: Long = 0,
    var appLockStatus: Int = 0,
) {

    companion object {
        val ADD = "Code.Add"

        /**
         * Builds a placeholder entry marked by appCode ADD, with an empty name and icon.
         */
        fun buildAdd(): LockAppList {
            return LockAppList(
                appCode = ADD,
                appName = "",
                appIcon = "",
            )
        }
    }
}
