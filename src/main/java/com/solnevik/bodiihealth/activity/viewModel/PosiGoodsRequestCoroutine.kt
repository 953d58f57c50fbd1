/*
 * Passes the position, room number and latest value unchanged to getFurniturePosition and returns
 * its wrapped PositionGoodsResp, and request failures propagate to the calling coroutine.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.PositionGoodsResp
import com.solnevik.bodiihealth.net.NetHelper

/**
 * 拉取某个房间某个位置的商品
 */
suspend fun requestPosiGoods(posi: String, roomNumber: Int, latest: Long): BaseResp<PositionGoodsResp> {
    return NetHelper.apiService.getFurniturePosition(posi, roomNumber, latest)
}
