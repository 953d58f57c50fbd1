/*
 * Coroutine exception handler for the cut-out step: any uncaught failure shows a short
 * cut_out_fail toast and resets the camera activity's scan UI.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.R

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CutOutFailHandler(private val activity: CameraActivity) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ToastHelper.showShort(activity.getString(R.string.cut_out_fail))
        activity.resetScanUiFor()
    }
}
