/*
 * Suspends while the manager deletes the given message from the database.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.aichat.AiChatMessage

internal suspend fun deleteMessageForDbSave(aiChatMessage: AiChatMessage) {
    AIChatMessageManager.deleteMessageForDb(aiChatMessage)
}
