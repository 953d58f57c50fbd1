package me.simple.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dj.c

class OnStartLifecycleObserver<T>(
    val eventBus: c,
    val subscriber: T
) : LifecycleObserver {

    /**
     * Registers on each start, so the subscriber receives events only while the owner is started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (eventBus.o(subscriber)) return

        eventBus.v(subscriber)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Unregisters on stop only if still registered, so repeated stops are harmless.
        if (!eventBus.o(subscriber)) return

        eventBus.A(subscriber)
    }

}
