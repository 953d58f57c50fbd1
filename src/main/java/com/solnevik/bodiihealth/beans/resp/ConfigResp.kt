package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

/**
 * 公共配置
 */
@JsonClass(generateAdapter = true)
data class ConfigResp(
    var vipLeavePopSwitch: Int?,
    var aiKfUrl: String,
    val aiKfAppId: String
)
