/*
 * Calls the month meal image endpoint with month and returns the wrapped response as is;
 * MonthDailyAndImagesLoader runs it in parallel with the daily fetch.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.MealCalendarMonthData
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper

object MonthMealImagesFetch {

    suspend fun fetch(month: String): BaseResp<List<MealCalendarMonthData>> {
        return NetHelper.apiService.getMonthMealImages(month)
    }
}
