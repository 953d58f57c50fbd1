/*
 * Streams one chat message to the server over SSE, passing each chunk to the stream dispatcher and
 * feeding errors and completion into the sending state and callbacks.
 */
package com.solnevik.bodiihealth.helper

import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.solnevik.bodiihealth.helper.AIChatMessageManager.SendCallbacks
import com.solnevik.bodiihealth.net.ApiException
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.net.SSEClientHelper
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import kotlinx.coroutines.CoroutineScope

/**
 * 封装单条消息的 SSE 发送过程。
 * 流式数据交给 [AIChatMessageManager.dispatchStreamData] 处理；
 * 失败（连接异常/发送异常）时调用 [AIChatMessageManager.retryMessage] 并回调错误信息。
 */
internal fun AIChatMessageManager.sendMessageJob(
    lifecycle: Lifecycle,
    aiChatMessage: AiChatMessage,
    scope: CoroutineScope,
    callbacks: SendCallbacks,
    failed: (String) -> (Unit),
    insert: Boolean,
    complete: () -> Unit
) {
    // The SSE client is created once and reused by later sends, bound to the first lifecycle
    // passed in.
    if (sseClient == null) {
        sseClient = SSEClientHelper(lifecycle, NetHelper.baseUrl)
    }
    val requestBody = buildRequestBody(aiChatMessage)
    // The JSON is built only for logging; connect receives the request object itself.
    val json = GsonUtils.toJson(requestBody)
    PlanLogger.logTagged(json, "AIChatMessageManager")
    try {
        sseClient?.connect("api/v1/chat/sendStream", requestBody, { _, _, type, data ->
            PlanLogger.logTagged(data, "AIChatMessageManager")
            dispatchStreamData(aiChatMessage, type, data, insert, scope, callbacks)
        }, { err ->
            callbacks.onLimitRefresh.invoke()
            // On a stream error the message goes to retry before the sending flag clears and the
            // failure callbacks run.
            retryMessage(aiChatMessage, scope, callbacks)
            setSending(false)
            val msg = err.message ?: ""
            failed.invoke(msg)
            callbacks.onError.invoke(msg)
            LogUtils.dTag("AIChatMessageManager", "onError = $msg")
        }, {
            // Both the error and completion paths refresh the limit first, then clear the sending
            // flag.
            callbacks.onLimitRefresh.invoke()
            setSending(false)
            complete()
            LogUtils.dTag("AIChatMessageManager", "SSE completed")
            callbacks.onComplete.invoke()
        })
    } catch (e: ApiException) {
        // A thrown ApiException skips the limit refresh and leaves the sending flag as it was.
        retryMessage(aiChatMessage, scope, callbacks)
        val msg = e.message ?: ""
        failed.invoke(msg)
        callbacks.onError.invoke(msg)
    }
}
