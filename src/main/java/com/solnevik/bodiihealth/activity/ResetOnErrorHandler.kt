/*
 * Coroutine exception handler that reports the failure through NetHelper and then dismisses the
 * camera activity's dialog.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.net.NetHelper

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ResetOnErrorHandler(private val activity: CameraActivity) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.reportError(exception)
        activity.dismissDialog()
    }
}
