package com.solnevik.yftracker.entity

/**
 * GDT广告配置类
 */
data class GDTConfig(
    // 应用事件ID
    var userAActionSetID: String = "",
    // 应用密钥
    var appSecretKey: String = "",
    // 渠道号
    val channel: CustomChannelType = CustomChannelType.CHANNEL_TENCENT,
    val channelID: String = "",
    val anidEnable: Boolean = false,
)
