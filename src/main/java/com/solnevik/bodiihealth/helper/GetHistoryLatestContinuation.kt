package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.room.AppDatabaseManager

/**
 * 获取最新的历史记录
 */
fun getHistoryLatestContinuation(accountId: String, limit: Int) = AppDatabaseManager.getAiChatHistoryLatest(accountId, limit)
