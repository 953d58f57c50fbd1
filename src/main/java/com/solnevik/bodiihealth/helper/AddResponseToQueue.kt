/*
 * Suspends until the manager drains its response queue into the given callbacks.
 */
package com.solnevik.bodiihealth.helper

//将回复添加到队列
internal suspend fun addResponseToQueue(callbacks: AIChatMessageManager.SendCallbacks) {
    AIChatMessageManager.drainResponseQueue(callbacks)
}
