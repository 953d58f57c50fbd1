package com.solnevik.bodiihealth.beans

//断食每日统计数据
data class FastDailyStatResp(
    val list: List<FastDailyStatBean>?
)
