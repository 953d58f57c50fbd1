package com.solnevik.bodiihealth.beans.resp

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 分享热量响应
 */
@StabilityInferred(parameters = 1)
data class ShareCaloriesResp(
    val self: AccountFood?,
    val buddy: AccountFood?
)
