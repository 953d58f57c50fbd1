/*
 * Reports the account's leading-check flag to the callback, without first waiting for sync to go
 * idle.
 */
package com.solnevik.bodiihealth.helper

/**
 * 同步最后一条消息 leading check
 */
suspend fun syncLastMessageLeadingCheckContinuation(onNeedLeadingCheck: (Boolean) -> Unit, accountId: String) {
    val needsLeadingCheck = AIChatMessageManager.isLeadingCheckNeeded(accountId)
    onNeedLeadingCheck.invoke(needsLeadingCheck)
}
