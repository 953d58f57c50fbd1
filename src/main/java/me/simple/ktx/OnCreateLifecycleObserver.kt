/*
 * Keeps a subscriber registered with the given EventBus from the owner's ON_CREATE until its
 * ON_DESTROY.
 */
package me.simple.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.greenrobot.eventbus.EventBus

/**
 * @param subscriber 接收者
 */
class OnCreateLifecycleObserver<T>(
    val eventBus: EventBus, val subscriber: T
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Skipping an already registered subscriber avoids the exception EventBus throws when the
        // same subscriber is registered twice.
        if (eventBus.isRegistered(subscriber)) return

        eventBus.register(subscriber)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (!eventBus.isRegistered(subscriber)) return

        eventBus.unregister(subscriber)
    }

}
