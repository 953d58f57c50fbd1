/*
 * Reads the stored goods for one room position from the local database, using the same room number
 * and position keys that savePosiGoods writes.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.GoodsDataResp
import com.solnevik.bodiihealth.room.AppDatabaseManager

/**
 * 加载某个房间某个位置的商品: query
 */
fun loadRoomPosiGoods(roomNumber:Int, posi: String): List<GoodsDataResp> {
    return AppDatabaseManager.getRoomPosiGoods(roomNumber, posi)
}
