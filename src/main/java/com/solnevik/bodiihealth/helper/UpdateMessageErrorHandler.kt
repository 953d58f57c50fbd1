/*
 * Acts as a coroutine exception handler for message updates. An uncaught exception is passed to
 * NetHelper.handleError with the tag updateMessageForServer, and then resultCall receives false.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UpdateMessageErrorHandler(private val resultCall: (Boolean) -> Unit) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.handleError(exception, "updateMessageForServer")
        resultCall.invoke(false)
    }

}
