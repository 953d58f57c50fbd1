/*
 * Hands the manager's leading-check answer for this account to the callback.
 */
package com.solnevik.bodiihealth.helper

internal suspend fun shouldSendLeadingMessage(
    accountId: String,
    result: (Boolean) -> Unit
) {
    result(AIChatMessageManager.isLeadingCheckNeeded(accountId))
}
