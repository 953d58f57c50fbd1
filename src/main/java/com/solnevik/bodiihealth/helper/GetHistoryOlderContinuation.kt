package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.AppDatabaseManager

/**
 * 获取早于 [beforeCreateTime, beforeSortOrder] 的历史记录
 */
fun getHistoryOlderContinuation(accountId: String, beforeCreateTime: Long, beforeSortOrder: Long, limit: Int) = AppDatabaseManager.getAiChatHistoryOlder(accountId, beforeCreateTime, beforeSortOrder, limit)
