/*
 * Catches uncaught errors in the one-key login coroutine it is attached to. It reports each error
 * through NetHelper and dismisses the login activity's loading dialog.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class LoginExceptionHandler(private val helper: OneKeyLoginTypeHelper) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.reportError(exception)
        helper.ctx.dismissDialog()
    }

}
