/*
 * A shared handler for coroutines whose failures only need a log entry: it passes every uncaught
 * exception to NetHelper.logError and touches no screen.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SilentErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // 仅记录日志，不通知 UI
        NetHelper.logError(exception)
    }
}
