/*
 * Store response that pairs the latest listing time with a nullable, mutable list of Skin.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SkinStoreResp(
    /**
     *所有商品最近上新时间
     */
    var latestGoodsStore: Long?,
    /**
     * lumi皮肤列表
     */
    var skinList: MutableList<Skin>?
)
