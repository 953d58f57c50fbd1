/*
 * Builds an edit request for an existing AI chat message, sends it through
 * NetHelper.apiService.editChatMessage and returns the raw server response.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.beans.resp.AIChatResp
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class PostMessageUpdateCoroutine(private val fromJson: AIChatResp, private val aiChatMessage: AiChatMessage) {
    suspend operator fun invoke(): BaseResp<Any> {
        val messageId = aiChatMessage.aiMsgId
        // A null aiMsgId is sent as an empty string. The content is the message's extraJson with a
        // json: prefix, so {"a":1} is sent as json:{"a":1}.
        val map = mapOf(
            "conversationId" to fromJson.conversationId,
            "messageId" to (messageId ?: ""),
            "content" to "json:${aiChatMessage.extraJson}"
        )
        return NetHelper.apiService.editChatMessage(map)
    }
}
