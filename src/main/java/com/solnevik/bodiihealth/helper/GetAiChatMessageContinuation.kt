package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.aichat.AiChatMessage

/**
 * 获取AI消息并回调结果
 */
suspend fun getAiChatMessageContinuation(result: (AiChatMessage?) -> Unit, messageId: String) = result.invoke(AIChatMessageManager.loadMessageById(messageId))
