/*
 * A context element that receives uncaught exceptions from the health-info coroutine it is added
 * to and forwards them to NetHelper.logError, keeping no activity reference.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class HealthInfoErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // 仅记录日志，不通知 UI
        NetHelper.logError(exception)
    }
}
