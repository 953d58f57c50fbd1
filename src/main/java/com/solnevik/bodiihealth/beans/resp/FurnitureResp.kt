/*
 * Carries a nullable furniture list and compares two instances by which furniture id sits at each
 * position id, ignoring list order.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FurnitureResp(
    var furnitureList: MutableList<Furniture>?
) {
    fun isContentEqual(other: FurnitureResp?): Boolean {
        if (this === other) return true
        other ?: return false
        // Two null lists count as equal, but exactly one null list does not.
        if (furnitureList == null && other.furnitureList == null) return true
        if (furnitureList == null || other.furnitureList == null) return false
        // Sizes must match first; after that, [(p1,f1),(p2,f2)] and [(p2,f2),(p1,f1)] compare
        // equal, because the maps drop order.
        if (furnitureList!!.size != other.furnitureList!!.size) return false
        // 对比列表首项没有mark时视为不相等
        other.furnitureList?.firstOrNull()?.mark ?: return false
        // 将当前列表转为以positionId为key的Map，跳过positionId或furnitureId为空的项
        val currentMap = furnitureList!!.mapNotNull { f -> f.positionId?.let { p -> f.furnitureId?.let { p to it } } }.toMap()
        // 将对比列表转为以positionId为key的Map，跳过positionId或furnitureId为空的项
        val otherMap = other.furnitureList!!.mapNotNull { f -> f.positionId?.let { p -> f.furnitureId?.let { p to it } } }.toMap()
        // 对比map
        return currentMap == otherMap
    }
}
