/*
 * Loads a page of older history before a cursor made of a create time and a sort order. It wraps
 * the page with a has-more flag, turns off the manager's syncing flag and then reports the page.
 */
package com.solnevik.bodiihealth.helper

class LoadHistoryOlderCoroutine(
    private val accountId: String,
    private val beforeCreateTime: Long,
    private val beforeSortOrder: Long,
    private val limit: Int,
    private val result: (AIChatMessageManager.HistoryOlderResult) -> Unit,
) {
    suspend operator fun invoke() {
        val list = AIChatMessageManager.loadHistoryOlder(
            accountId = accountId,
            beforeCreateTime = beforeCreateTime,
            beforeSortOrder = beforeSortOrder,
            limit = limit
        )
        // A full page means there may be more older messages to load
        val historyResult = AIChatMessageManager.HistoryOlderResult(list, list.size >= limit)
        // Syncing is turned off before the callback runs. If loadHistoryOlder throws, neither this
        // line nor the callback is reached.
        AIChatMessageManager.setSyncing(false)
        result.invoke(historyResult)
    }
}
