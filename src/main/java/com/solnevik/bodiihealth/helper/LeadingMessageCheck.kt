/*
 * Returns true only when the account has no leading message and its 20-message latest-history
 * query returns nothing.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.AppDatabaseManager

internal suspend fun leadingMessageCheck(accountId: String): Boolean {
    val hasLeadMessage = AppDatabaseManager.hasLeadingMessage(accountId)
    val messages = AppDatabaseManager.getAiChatHistoryLatest(accountId, 20)
    val isEmpty = messages.isEmpty()
    return !hasLeadMessage && isEmpty
}
