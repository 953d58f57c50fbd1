package com.solnevik.yftracker.protobuf

/**
 * Every field except report_type must be passed in; report_type falls back to 1 when omitted.
 */
data class Common(
    var appid: String, //app id
    var report_type: Int = 1, //上报类型
    var report_time: Long, //上报时间
    var pkg: String, //包名
)
