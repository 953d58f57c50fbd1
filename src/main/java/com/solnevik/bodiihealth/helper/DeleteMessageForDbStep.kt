/*
 * Deletes the message through the database manager directly, without going through the chat
 * manager.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.AppDatabaseManager
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

//删除db中消息
internal suspend fun deleteMessageForDbStep(aiChatMessage: AiChatMessage) {
    AppDatabaseManager.delete(aiChatMessage)
}
