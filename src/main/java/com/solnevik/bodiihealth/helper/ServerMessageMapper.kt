package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.beans.resp.AIChatResp
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

/**
 * 将服务端返回的消息列表映射为本地 [AiChatMessage]。
 * sortOrder 取 [syncBaseNano] 基础值 + 下标。
 */
internal fun AIChatMessageManager.mapServerMessages(
    allList: List<AIChatResp>, syncBaseNano: Long
): List<AiChatMessage> = allList.mapIndexedNotNull { idx, resp ->
    when (resp.role.lowercase()) {
        "user" -> parseQuestionMessage(resp)?.copy(sortOrder = syncBaseNano + idx)
        "assistant" -> parseAnswerMessage(resp)?.copy(sortOrder = syncBaseNano + idx)
        else -> null
    }
}
