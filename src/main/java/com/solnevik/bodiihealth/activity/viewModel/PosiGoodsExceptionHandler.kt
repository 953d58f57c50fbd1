package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update

/**
 * Logs failures of the position-goods request and resets the loading flag in the state to false.
 */
class PosiGoodsExceptionHandler(private val model: RoomViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.handleError(exception, "getPosiGoods")
        // update applies the change against the current state atomically, so concurrent updates
        // are not lost.
        model.stateFlow.update {
            it.copy(loading = false)
        }
    }
}
