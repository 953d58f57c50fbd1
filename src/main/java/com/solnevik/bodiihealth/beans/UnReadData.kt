package com.solnevik.bodiihealth.beans

import com.squareup.moshi.JsonClass

/**
 * 首页三个入口的红点: 消息(系统报告)、皮肤、家具。
 * Codegen builds UnReadDataJsonAdapter, and the constructor fields must stay in step with it.
 */
@JsonClass(generateAdapter = true)
data class UnReadData(
    var messageShow: Boolean,
    var skinShow: Boolean,
    var goodsShow: Boolean
)
