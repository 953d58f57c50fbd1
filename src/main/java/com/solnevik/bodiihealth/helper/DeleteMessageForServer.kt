/*
 * Passes the manager's Boolean server-delete result for this message to the callback.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.aichat.AiChatMessage

internal suspend fun deleteMessageForServer(aiChatMessage: AiChatMessage, resultCall: (Boolean) -> Unit) {
    resultCall(AIChatMessageManager.deleteOnServer(aiChatMessage))
}
