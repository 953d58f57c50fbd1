/*
 * Removes a camera callback holder from the manager's shared collection once its lifecycle owner
 * is destroyed.
 */
package com.solnevik.bodiihealth.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class CameraCallbackLifecycleObserver(private val holder: AIChatMessageManager.CameraCallbackHolder): DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        AIChatMessageManager.cameraCallbacks.remove(holder)
    }
}
