/*
 * Loads a room's goods as a flow and keeps AppCache and the view model's furniture list in step
 * with the server. Only a successful response with a non-empty furniture list that differs from
 * the cached entry replaces that room's cache entry and updates the view model. A failed response
 * shows its message as a toast instead.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.beans.room.RoomGoodsData
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class RoomGoodsLoader(
    private val roomNumber: Int?, // 房间号
    private val viewModel: RoomViewModel
) {

    suspend fun load() {
        // Upstream work runs on IO, and cacheRoomGoods runs before the request. Catch covers only
        // upstream errors, not ones thrown inside collect.
        roomGoodsFlow(roomNumber)
            .flowOn(Dispatchers.IO)
            .onStart { cacheRoomGoods(viewModel, roomNumber) }
            .catch { NetHelper.handleError(it, "getRoomGoods") }
            .collect { resp ->

                if (resp.isSuccessful) {
                    // A null or empty furniture list leaves both the cache and the view model
                    // untouched.
                    if (resp.data?.furnitureList?.isNotEmpty() == true) {
                        val cacheGoods = AppCache.getRoomGoods()?.toMutableList() ?: mutableListOf()


                        val existingItem = cacheGoods.firstOrNull { it.roomNum == roomNumber }

                        // "一致" marks content matching the cached goods; equal content skips the
                        // write below.
                        val content =
                            if (resp.data?.isContentEqual(existingItem?.goods) == true) "一致" else "不一致"
                        PlanLogger.logMessageTagged(
                            content,
                            "sssssssss"
                        )
                        if (content != "一致") {
                            existingItem?.let {
                                cacheGoods.remove(it)
                            }
                            // A null room number is stored as room 1.
                            cacheGoods.add(RoomGoodsData(roomNumber ?: 1, resp.data!!))
                            AppCache.setRoomGoods(cacheGoods)

                            viewModel.furnitureList.value=resp.data!!.furnitureList!!
                        }
                    }
                } else {
                    ToastHelper.showShort(resp.msg)
                }
            }
    }
}
