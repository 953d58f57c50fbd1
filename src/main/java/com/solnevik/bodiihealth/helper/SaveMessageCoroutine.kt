/*
 * Writes one AI chat message through AppDatabaseManager.insertAiChatMessage, calling it
 * synchronously from the invoking thread.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.AppDatabaseManager
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class SaveMessageCoroutine(
   private val message: AiChatMessage
) {
    operator fun invoke() {
        AppDatabaseManager.insertAiChatMessage(msg = message)
    }
}
