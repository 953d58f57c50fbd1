package com.solnevik.bodiihealth.beans.resp

/**
 * Groups weight entries under one date; both may be null.
 */
data class WeightListGroupResp(
    var date: String?,
    var list: List<WeightResp>?
)
