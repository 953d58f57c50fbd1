package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.helper.PlanLogger

/**
 * 每个房间的商品 ==> 缓存
 */
fun cacheRoomGoods(model: RoomViewModel, roomNumber: Int?) {
    // No cache or no matching room leaves furnitureList unchanged. A null furniture list
    // publishes an empty list.
    val data = (AppCache.getRoomGoods() ?: ArrayList())
        .firstOrNull { it.roomNum == roomNumber }

    data?.let {
        PlanLogger.logTagged("缓存", "sssssssss")
        model.furnitureList.value = it.goods.furnitureList ?: ArrayList()
    }
}
