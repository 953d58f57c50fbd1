/*
 * Coroutine exception handler for the food-confirm screen: any uncaught failure marks the record
 * as failed and then closes the dialog, and the exception itself is not logged.
 */
package com.solnevik.bodiihealth.activity

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DeleteFoodErrorHandler(private val activity: ScanFoodConfirmActivity) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.onRecordFailed()
        activity.dismissDialog()
    }

}
