package com.solnevik.bodiihealth.beans.resp

/**
 * 按日期分组的运动数据
 */
data class SportGroupResp(
    var date: String?,
    var list: List<SportResp>?
)
