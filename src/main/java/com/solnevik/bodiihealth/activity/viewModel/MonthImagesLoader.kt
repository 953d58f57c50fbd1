/*
 * Loads one month's meal images on the IO dispatcher and reports them through a callback. The
 * callback always runs: with the data, or with an empty list on failure or null data, plus a toast
 * on failure.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.MealCalendarMonthData
import com.solnevik.bodiihealth.helper.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MonthImagesLoader {

    suspend fun load(
        resultCall: (List<MealCalendarMonthData>) -> Unit,
        date: String
    ) {
        val resp = withContext(Dispatchers.IO) {
            MonthImagesRequest.fetch(date)
        }
        if (resp.isSuccessful) {
            resultCall.invoke(resp.data ?: ArrayList())
        } else {
            resultCall.invoke(ArrayList())
            ToastHelper.showShort(resp.msg)
        }
    }
}
