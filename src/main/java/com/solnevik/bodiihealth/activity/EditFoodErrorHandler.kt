/*
 * Coroutine exception handler for food edits on the confirm screen: an uncaught failure is logged
 * through NetHelper and the dialog is closed, with no failure callback to the activity.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class EditFoodErrorHandler(private val activity: ScanFoodConfirmActivity) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.logError(exception)
        activity.dismissDialog()
    }

}
