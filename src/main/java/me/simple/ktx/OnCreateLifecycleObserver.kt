package me.simple.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dj.c

/**
 * @param subscriber 接收者
 */
class OnCreateLifecycleObserver<T>(
    val eventBus: c, val subscriber: T
) : LifecycleObserver {

    /**
     * Runs once when the owner is created; the check skips registering a subscriber that is
     * already registered on this bus.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (eventBus.o(subscriber)) return

        eventBus.v(subscriber)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregisters on destroy only if still registered.
        if (!eventBus.o(subscriber)) return

        eventBus.A(subscriber)
    }

}
