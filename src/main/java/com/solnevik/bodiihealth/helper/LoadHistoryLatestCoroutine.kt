/*
 * Passes accountId and limit to AIChatMessageManager.loadHistoryLatest and hands the returned list
 * to the result callback, which runs in the calling coroutine's context.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class LoadHistoryLatestCoroutine(
    private val accountId: String,
    private val limit: Int,
    private val result: (List<AiChatMessage>) -> Unit,
) {
    suspend operator fun invoke() {
        val list =
            AIChatMessageManager.loadHistoryLatest(accountId, limit)
        result.invoke(list)
    }
}
