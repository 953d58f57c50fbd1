/*
 * Coroutine launchers whose default context routes uncaught exceptions to
 * NetHelper.handleException. One launches in the owner's lifecycleScope through an observer that
 * cancels the job on destroy. The other launches in whatever scope it is called on.
 */
package com.solnevik.bodiihealth.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * 使用Lifecycle的Scope，在生命周期结束时自动结束协程
 */
internal fun LifecycleOwner.launchTiedToLifecycle(
    context: CoroutineContext = CoroutineExceptionHandler { coroutineContext, throwable ->
        NetHelper.handleException(throwable)
    },
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    // The coroutine starts when the observer is built, before it is registered, so registration
    // only adds cancellation.
    val observer = OnDestroyLifecycleObserver(lifecycleScope, context, start, block)
    lifecycle.addObserver(observer)
}
/**
 * 在当前 CoroutineScope 中启动协程
 * */
public fun CoroutineScope.launchInScope(
    context: CoroutineContext = CoroutineExceptionHandler { coroutineContext, throwable ->
        NetHelper.handleException(throwable)
    },
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    launch(context, start, block)
}
