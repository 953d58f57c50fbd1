/*
 * Forwards the Boolean returned by AIChatMessageManager.updateMessageForServer to resultCall. If
 * that call throws, resultCall is not reached here.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class UpdateMessageCoroutine(private val resultCall: (Boolean) -> Unit, private val aiChatMessage: AiChatMessage) {
    suspend operator fun invoke() {
        resultCall.invoke(AIChatMessageManager.updateMessageForServer(aiChatMessage))
    }
}
