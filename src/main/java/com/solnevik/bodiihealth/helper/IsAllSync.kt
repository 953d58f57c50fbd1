/*
 * True only when the 20-message latest-history query returns no messages for this account.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.AppDatabaseManager

internal suspend fun isAllSync(accountId: String): Boolean {
    val messages = AppDatabaseManager.getAiChatHistoryLatest(accountId, 20)
    val isAllSynced = messages.isEmpty()
    return isAllSynced
}
