package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.helper.PlanLogger

/**
 * 每个房间的商品 ==> 缓存
 */
fun cacheRoomGoods(model: RoomViewModel, roomNumber: Int?) {
    // No cache or no matching room leaves furnitureList2 unchanged. A null furniture list
    // publishes an empty list.
    val data = (AppCache.roomGoods ?: ArrayList())
        .firstOrNull { it.roomNum == roomNumber }

    data?.let {
        PlanLogger.e("缓存", "sssssssss")
        model.furnitureList2.value = it.goods.furnitureList ?: ArrayList()
    }
}
