package me.simple.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dj.c

class OnResumeLifecycleObserver<T>(
    val eventBus: c,
    val subscriber: T
) : LifecycleObserver {

    /**
     * Unregisters whenever the owner pauses, so events reach the subscriber only between resume
     * and pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (!eventBus.o(subscriber)) return

        eventBus.A(subscriber)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Re-registers on every resume; the check keeps a second registration from happening.
        if (eventBus.o(subscriber)) return

        eventBus.v(subscriber)
    }

}
