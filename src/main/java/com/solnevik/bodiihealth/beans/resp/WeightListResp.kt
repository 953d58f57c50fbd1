package com.solnevik.bodiihealth.beans.resp

import com.solnevik.bodiihealth.beans.WeightListData

/**
 * The list is non-null, so the payload must always carry it.
 */
data class WeightListResp(
    val list: List<WeightListData>
)
