package com.solnevik.yftracker.entity

/**
 * bd广告配置类
 */
data class BDConfig(
    // 优先自定义androidId
    var customAndroidIDEnable: Boolean = true,
    // 是否启用日志
    var enableLog: Boolean = false,
)
