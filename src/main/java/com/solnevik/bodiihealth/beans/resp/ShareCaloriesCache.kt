/*
 * Holds one owner's shared-calories response, stamped with the date it was cached. forDate moves
 * the cache to another day by copying it and resetting the two trailing fields of the self and
 * buddy entries.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 分享食物热量本地缓存
 */
@StabilityInferred(parameters = 1)
data class ShareCaloriesCache(
    val ownerId: String,
    /**
     * 缓存日期
     */
    val date: String,
    val data: ShareCaloriesResp
) {

    /**
     * A matching date returns this same instance. Otherwise it returns a new cache dated today,
     * and a null self or buddy stays null.
     */
    fun forDate(today: String): ShareCaloriesCache {
        if (date == today) return this
        // keeps the first five fields of each entry, resets the last two
        return copy(
            date = today,
            data = data.copy(
                self = data.self?.let {
                    it.copy(it.component1(), it.component2(), it.component3(), it.component4(),
                        it.component5(), 0, null)
                },
                buddy = data.buddy?.let {
                    it.copy(it.component1(), it.component2(), it.component3(), it.component4(),
                        it.component5(), 0, null)
                }
            )
        )
    }
}
