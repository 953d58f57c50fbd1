/*
 * Pairs an optional furniture goods list with an optional positionLatest value.
 */
package com.solnevik.bodiihealth.beans.resp

data class PositionGoodsResp(
    var furnitureList: List<GoodsDataResp>?,
    var positionLatest: Long?
)
