/*
 * Launches a coroutine in the given lifecycle scope as soon as it is constructed and keeps its
 * job. It then cancels that job when it sees the destroy event.
 */
package com.solnevik.bodiihealth.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 生命周期观察者，在组件销毁时自动取消协程
 */
internal class OnDestroyLifecycleObserver(scope: LifecycleCoroutineScope,
                                          context: CoroutineContext = EmptyCoroutineContext,
                                          start: CoroutineStart = CoroutineStart.DEFAULT,
                                          block: suspend CoroutineScope.() -> Unit) : LifecycleEventObserver {

    /**
     * Because the launch happens in the initializer, the block may already be running before the
     * observer is added to a lifecycle.
     */
    private var job: Job? = scope.launch(context, start, block)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Other events are ignored, and the job is never restarted after it is cancelled.
                job?.cancel()
            }

            else -> { /* no-op */
            }
        }
    }
}
