/*
 * Installed in a coroutine context, it receives any uncaught exception from a failed food-evaluate
 * launch and passes it to NetHelper.logError, holding no activity reference.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FoodEvaluateErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // 仅记录日志，不通知 UI
        NetHelper.logError(exception)
    }
}
