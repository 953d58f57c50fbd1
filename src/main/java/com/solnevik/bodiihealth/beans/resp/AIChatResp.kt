/*
 * Holds one chat message's content and ids; every field except reasoningContent is non-null and
 * must be given.
 */
package com.solnevik.bodiihealth.beans.resp

data class AIChatResp(
    val role: String,
    val type: String,
    val content: String,
    val reasoningContent: String?,
    val contentType: String,
    val id: String,
    val conversationId: String,
    val sectionId: String,
    val botId: String,
    val chatId: String,
    val createdAt: Long,
    val updatedAt: Long
)
