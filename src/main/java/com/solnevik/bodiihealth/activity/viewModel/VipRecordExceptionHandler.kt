/*
 * Coroutine exception handler that passes any uncaught exception to NetHelper.handleError with the
 * "vipRecord" tag. It does nothing else.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class VipRecordExceptionHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.handleError(exception, "vipRecord")
    }
}
