/*
 * Coroutine exception handler for the IP detail word load: it only logs the failure through
 * NetHelper under "getIpDetailWord", so the cached word groups stay as they were.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class IpDetailWordExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.handleError(exception, "getIpDetailWord")
    }
}
