/*
 * Exception handler for the last-message sync: it reports the error, still starts the
 * leading-message check in the given scope, then calls onError.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SyncLastMessageExceptionHandler(
    private val scope: CoroutineScope,
    private val onError: (Throwable) -> Unit,
    private val onLeadingMessage: (Boolean) -> Unit,
    private val accountId: String,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        NetHelper.handleError(
            exception,
            "syncLastMessageFromServer"
        )
        // handleException cannot suspend, so the check runs in a new coroutine even after a failed
        // sync.
        scope.launchInScope {
            syncLastMessageLeadingCheckContinuation(onLeadingMessage, accountId)
        }
        // Called right after launching, so it may run before the check finishes.
        onError(exception)
    }

}
