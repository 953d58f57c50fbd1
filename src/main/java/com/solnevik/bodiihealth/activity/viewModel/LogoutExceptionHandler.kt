/*
 * A coroutine exception handler for logout. If a coroutine carrying it throws, it dismisses the
 * activity's dialog and passes the error to NetHelper tagged "logout".
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.net.NetHelper
import me.simple.nm.NiceActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LogoutExceptionHandler(private val activity: NiceActivity<*>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // LogoutCoroutine dismisses only after a response arrives, so a thrown request relies on
        // this call.
        activity.dismissDialog()
        NetHelper.handleError(exception, "logout")
    }
}
