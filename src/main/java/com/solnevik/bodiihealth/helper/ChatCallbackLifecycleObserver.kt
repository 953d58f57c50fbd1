/*
 * Removes a chat callback holder from the manager's shared collection once its lifecycle owner is
 * destroyed.
 */
package com.solnevik.bodiihealth.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ChatCallbackLifecycleObserver(private val holder: AIChatMessageManager.ChatCallbackHolder): DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        AIChatMessageManager.chatCallbacks.remove(holder)
    }
}
