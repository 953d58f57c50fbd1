/*
 * Coroutine exception handler that passes any uncaught exception to NetHelper.handleError with the
 * "helpLetterStep" tag; it takes effect only when placed in a coroutine's context.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class HelpLetterExceptionHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.handleError(exception, "helpLetterStep")
    }
}
