package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.aichat.AiChatMessage

/**
 * 更新消息入数据库
 */
suspend fun updateMessageForDbContinuation(message: AiChatMessage) = AIChatMessageManager.updateMessageForDb(message)
