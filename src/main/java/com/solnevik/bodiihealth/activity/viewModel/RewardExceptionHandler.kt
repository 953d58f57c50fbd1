/*
 * Coroutine exception handler for the reward request that passes the exception to
 * NetHelper.handleError with the "getReward" tag. It then dismisses the activity's dialog, so a
 * thrown request does not leave the dialog showing.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import me.simple.nm.NiceActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class RewardExceptionHandler(private val activity: NiceActivity<*>) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.handleError(exception, "getReward")
        activity.dismissDialog()
    }
}
