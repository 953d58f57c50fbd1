/*
 * Invoking this object suspends and returns the stored AI chat message for the fixed id, or null.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.room.AppDatabaseManager
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class AiChatMessageLoader(private val messageId: String) {
    suspend operator fun invoke(): AiChatMessage? {
        return AppDatabaseManager.getAiChatMessage(messageId)
    }
}
