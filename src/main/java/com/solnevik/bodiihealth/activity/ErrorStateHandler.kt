/*
 * Coroutine exception handler that reports the failure through NetHelper and then sends the camera
 * activity to food confirmation with type 2.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.net.NetHelper

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorStateHandler(private val activity: CameraActivity) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.reportError(exception)
        activity.navigateToFoodConfirmWithType(2)
    }
}
