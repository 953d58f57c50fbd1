/*
 * Waits for the account's sync to go idle, then reports the leading-check flag.
 */
package com.solnevik.bodiihealth.helper

/**
 * 同步消息：等待同步完成后做 leading 检查，再回调成功
 */
suspend fun syncLastMessageFromServerContinuation(accountId: String, onNeedLeadingCheck: (Boolean) -> Unit, onSuccess: () -> Unit) {
    AIChatMessageManager.waitForSyncIdle(accountId)
    val needsLeadingCheck = AIChatMessageManager.isLeadingCheckNeeded(accountId)
    // Runs before onSuccess, so callers see the flag first.
    onNeedLeadingCheck.invoke(needsLeadingCheck)
    onSuccess.invoke()
}
