package com.solnevik.bodiihealth.beans.resp

import androidx.compose.runtime.internal.StabilityInferred

/**
 *返回zip包路径
 */
@StabilityInferred(parameters = 0)
data class SkinZipResp(
    var resourceUrl: String?,
    var timestamp: Long?
)
