/*
 * Keeps a subscriber registered with the EventBus between the owner's ON_START and ON_STOP, so it
 * receives events only while the owner is started.
 */
package me.simple.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.greenrobot.eventbus.EventBus

class OnStartLifecycleObserver<T>(
    val eventBus: EventBus,
    val subscriber: T
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (eventBus.isRegistered(subscriber)) return

        eventBus.register(subscriber)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Only a registered subscriber is unregistered, so repeated stops do nothing.
        if (!eventBus.isRegistered(subscriber)) return

        eventBus.unregister(subscriber)
    }

}
