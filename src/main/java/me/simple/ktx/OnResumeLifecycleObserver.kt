/*
 * Keeps a subscriber registered with the EventBus only while the owner is resumed: it is removed
 * on each ON_PAUSE and added again on each ON_RESUME.
 */
package me.simple.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.greenrobot.eventbus.EventBus

class OnResumeLifecycleObserver<T>(
    val eventBus: EventBus,
    val subscriber: T
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (!eventBus.isRegistered(subscriber)) return

        eventBus.unregister(subscriber)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The guard turns a register call for a subscriber that is already registered into a
        // no-op.
        if (eventBus.isRegistered(subscriber)) return

        eventBus.register(subscriber)
    }

}
