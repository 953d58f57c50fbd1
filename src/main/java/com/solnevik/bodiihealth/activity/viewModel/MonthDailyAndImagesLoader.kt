/*
 * Starts the daily meal fetch and the monthly meal image fetch side by side on the IO dispatcher,
 * then hands both lists to one callback. Any failure yields two empty lists plus a toast.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.MealCalendarDayData
import com.solnevik.bodiihealth.beans.MealCalendarMonthData
import com.solnevik.bodiihealth.helper.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object MonthDailyAndImagesLoader {

    suspend fun load(
        resultCall: (List<MealCalendarDayData>, List<MealCalendarMonthData>) -> Unit,
        dailyDate: String,
        month: String
    ) {
        coroutineScope {
            val dailyRes = async(Dispatchers.IO) {
                MonthDailyFetch.fetch(dailyDate)
            }
            val imagesRes = async(Dispatchers.IO) {
                MonthMealImagesFetch.fetch(month)
            }
            val resp = dailyRes.await()
            val resp2 = imagesRes.await()
            // Both requests must succeed for real data to pass through; a null data field becomes
            // an empty list.
            if (resp.isSuccessful && resp2.isSuccessful) {
                resultCall.invoke(resp.data ?: ArrayList(), resp2.data ?: ArrayList())
            } else {
                resultCall.invoke(ArrayList(), ArrayList())
                // If both requests failed, only the daily request's message is shown.
                ToastHelper.showShort(if (!resp.isSuccessful) resp.msg else resp2.msg)
            }
        }
    }
}
