/*
 * Marks a message failed through AIChatMessageManager, then passes that same message to the
 * onFailedMessage send callback, in that order.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class MarkMessageFailedCoroutine(
    private val aiChatMessage: AiChatMessage,
    private val callbacks: AIChatMessageManager.SendCallbacks
) {
    suspend operator fun invoke() {
        AIChatMessageManager.markMessageFailed(aiChatMessage)
        callbacks.onFailedMessage.invoke(aiChatMessage)

    }
}
