package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.beans.resp.AIChatResp
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

/**
 * 删除消息：删除服务器的消息
 */
suspend fun deleteMessageForServerContinuation(resp: AIChatResp, message: AiChatMessage) = NetHelper.apiService.deleteChatMessage(mapOf("conversationId" to resp.conversationId, "messageId" to (message.aiMsgId ?: "")))
