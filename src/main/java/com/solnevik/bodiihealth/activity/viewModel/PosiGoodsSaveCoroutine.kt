/*
 * Writes the goods list for one room position to the local database through
 * AppDatabaseManager.updatePosiGoods.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.GoodsDataResp
import com.solnevik.bodiihealth.room.AppDatabaseManager

/**
 * 保存某个房间某个位置的商品: update
 */
fun savePosiGoods(roomNumber:Int, posi: String, list: List<GoodsDataResp>) {
    AppDatabaseManager.updatePosiGoods(roomNumber, posi, list)
}
