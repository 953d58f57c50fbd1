/*
 * Hands one account's server messages to AppDatabaseManager.mergeServerMessages. invoke does not
 * suspend, so the call happens on whichever thread invokes it.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.AppDatabaseManager
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class MergeServerMessagesCoroutine(private val accountId: String, private val toMerge: List<AiChatMessage>) {
    operator fun invoke() {
        AppDatabaseManager.mergeServerMessages(accountId, toMerge)
    }
}
