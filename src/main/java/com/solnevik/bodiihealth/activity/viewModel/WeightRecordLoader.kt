/*
 * Saves a weight record on the IO dispatcher, then reports success or failure through a boolean
 * callback; failures also show the server message in a toast.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.helper.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WeightRecordLoader {

    suspend fun load(
        resultCall: (Boolean) -> Unit,
        recordAt: Long,
        weight: Int,
        model: RecordDataViewModel
    ) {
        val resp = withContext(Dispatchers.IO) {
            WeightRecordRequest.fetch(recordAt, weight)
        }
        if (resp.isSuccessful) {
            // A reward is published only when changeTokens is above zero; postValue may be called
            // from any thread.
            resp.data?.takeIf { it.changeTokens > 0 }?.let {
                model.rewardCoinLiveData.postValue(it)
            }
            resultCall.invoke(true)
        } else {
            resultCall.invoke(false)
            ToastHelper.showShort(resp.msg)
        }
    }
}
