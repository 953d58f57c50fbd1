package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.AppDatabaseManager
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

/**
 * 将消息写入数据库
 */
fun updateMessageForDbWriteContinuation(message: AiChatMessage) = AppDatabaseManager.update(message)
