/*
 * Wraps one chat message so a coroutine can pass it to AIChatMessageManager.insertMessage when
 * invoked.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class InsertMessageCoroutine(private val message: AiChatMessage) {
    suspend operator fun invoke() {
        AIChatMessageManager.insertMessage(message)
    }
}
