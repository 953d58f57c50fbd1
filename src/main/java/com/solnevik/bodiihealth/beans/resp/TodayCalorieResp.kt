/*
 * Today's calorie totals, with checks that read each null as zero.
 */
package com.solnevik.bodiihealth.beans.resp

//今日饮食 卡路里信息
data class TodayCalorieResp(
    var hasEatCalorie: Int?, //已摄入
    var extraCalorie: Int?,
    var recommendEatCalorie: Int?,
    var unlockAppDate: Long?,
) {
    /**
     * Null and zero both count as nothing eaten.
     */
    fun hasEat(): Boolean {
        return (hasEatCalorie ?: 0) != 0
    }

    /**
     * Over when intake exceeds recommended plus extra, e.g. 1500 + 200 - 1800 = -100 gives true.
     */
    fun isOverCalorie(): Boolean {
        return ((recommendEatCalorie ?: 0) + (extraCalorie ?: 0)) - (hasEatCalorie ?: 0) < 0
    }
}
