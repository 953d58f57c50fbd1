/*
 * Handles uncaught failures of the emotion request: it logs the error through NetHelper under
 * "getEmotion", then publishes EmotionResp(0, 0) to the model's emotion value as a fallback.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.EmotionResp
import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class EmotionExceptionHandler(
    private val model: RoomViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.handleError(exception, "getEmotion")
        model.emotion.value = EmotionResp(0, 0)
    }
}
