/*
 * Runs a full message sync for the account; a thrown error is logged and sent to onError,
 * otherwise onSuccess runs.
 */
package com.solnevik.bodiihealth.helper

import com.blankj.utilcode.util.LogUtils

/**
 * 从服务器同步消息
 */
internal suspend fun syncAllMessageFromServer(
    accountId: String,
    onSuccess: () -> Unit,
    onError: (Throwable) -> Unit,
) {
    // Exactly one of the two callbacks runs.
    runCatching {
        AIChatMessageManager.syncAllMessages(accountId)
    }.onSuccess {
        onSuccess()
    }.onFailure {
        LogUtils.eTag("AIChatMessageManager", "syncFromServer error: ${it.message}")
        onError(it)
    }
}
