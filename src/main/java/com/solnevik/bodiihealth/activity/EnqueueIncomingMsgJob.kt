/*
 * Suspends while it hands an incoming chat message to AIChatMessageManager.enqueueIncoming, so
 * callers need a coroutine.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.helper.AIChatMessageManager
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

internal suspend fun enqueueIncomingMsgJob(msg: AiChatMessage) {
    AIChatMessageManager.enqueueIncoming(msg)
}
