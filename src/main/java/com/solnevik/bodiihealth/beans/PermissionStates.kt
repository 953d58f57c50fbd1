/*
 * Holds four permission flags and maps step indices to each flag and its localized title in one
 * order: data access, inactive, float window, auto start; any other index falls to auto start.
 */
package com.solnevik.bodiihealth.beans

import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R

data class PermissionStates(
    var dataAccess: Boolean,
    var inactive: Boolean,
    var floatWindow: Boolean,
    var autoStart: Boolean //是否开启自启动
) {
    /**
     * First disabled step among the first three; 3 once they are all on, even with autoStart off,
     * e.g. (true, false, true, false) gives 1.
     */
    val unStep: Int
        get() {
            if (!dataAccess) return 0
            if (!inactive) return 1
            if (!floatWindow) return 2
            return 3
        }

    fun indexOfStepTitle(index: Int): String {
        return when (index) {
            0 -> StringUtils.getString(R.string.activity_permission_setting_data_access)
            1 -> StringUtils.getString(R.string.activity_permission_setting_inactive)
            2 -> StringUtils.getString(R.string.activity_permission_setting_float_window)
            else -> StringUtils.getString(R.string.activity_permission_setting_auto_start)
        }
    }

    fun indexOfStepVal(index: Int): Boolean {
        return when (index) {
            0 -> dataAccess
            1 -> inactive
            2 -> floatWindow
            else -> autoStart
        }
    }

    /**
     * Ignores autoStart and instead needs at least one lock-app option enabled in AppCache.
     */
    fun isAllOpened(): Boolean {
        return dataAccess && inactive && floatWindow && (AppCache.isOpenedLockAppDuringFasting() || AppCache.isOpenedLockAppDuringCalorieOverLimit())
    }

    fun isFullOpened(): Boolean {
        return dataAccess && inactive && floatWindow && autoStart
    }
}
