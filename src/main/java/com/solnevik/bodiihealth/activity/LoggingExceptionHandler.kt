/*
 * Coroutine exception handler with no activity reference: it reports the exception through
 * NetHelper and writes a fixed tagged log entry, leaving the UI untouched.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.net.NetHelper

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.reportError(exception)
        PlanLogger.logMessageTagged("失败了","SSSSSSSSSSSS")
    }
}
