/*
 * Builds a cold flow that requests the room's furniture each time it is collected.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.flow.flow

/**
 * 每个房间的商品
 */
fun roomGoodsFlow(roomNumber: Int?) = flow {
    emit(NetHelper.apiService.getRoomFurniture(roomNumber))
}
