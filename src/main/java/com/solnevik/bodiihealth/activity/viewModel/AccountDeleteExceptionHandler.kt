/*
 * Handles uncaught coroutine failures by calling the activity's dismissDialog, then passing the
 * exception to NetHelper.handleError tagged "accountDelete".
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import me.simple.nm.NiceActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Keying the element by CoroutineExceptionHandler lets a coroutine context find it as its
 * exception handler.
 */
class AccountDeleteExceptionHandler(private val thisActivity: NiceActivity<*>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        thisActivity.dismissDialog()
        NetHelper.handleError(exception, "accountDelete")
    }
}
