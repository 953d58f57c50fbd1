package com.solnevik.yftracker.entity

/**
 * 广告场景参数返回参数对象
 */
data class AttributeResult(
    val code: Int, // 接口访问状态
    val msg: String, // 接口请求信息
    val result: String?, // 返回参数
)
