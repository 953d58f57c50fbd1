/*
 * Sends the head of the send queue, removes it, then resumes processing the rest.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.helper.AIChatMessageManager.SendCallbacks
import kotlinx.coroutines.CoroutineScope

internal fun AIChatMessageManager.syncPendingMessage(scope: CoroutineScope, callbacks: SendCallbacks) {
    val peek = sendQueue.peek()
    if (peek != null) {
        enqueueSendMessage(peek, scope, callbacks)
    }
    // The head is removed only after it was handed off.
    sendQueue.poll()
    processSendQueue(scope, callbacks)
}
