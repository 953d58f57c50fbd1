/*
 * Holds a nullable list of AIChatResp messages with two ids and a hasMore flag.
 */
package com.solnevik.bodiihealth.beans.resp

data class AIChatHistoryResp(
    val firstId: String,
    val hasMore: Boolean,
    val lastId: String,
    val list: List<AIChatResp>?
)
