/*
 * Holds a page of grouped items of type T with nullable paging fields.
 */
package com.solnevik.bodiihealth.beans.resp

data class WeightRecordListResp<T>(
    var days: Int?,
    var group: List<T>?,
    var hasMore: Boolean?,
    var lastDate: String?
)
