package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.AppDatabaseManager

/**
 * 从数据库中获取消息
 */
fun getAiChatMessageLookupContinuation(messageId: String) = AppDatabaseManager.getAiChatMessage(messageId)
