/*
 * Requests the daily meal list for dailyDate, always passing 5 as the second argument, and returns
 * the wrapped response unchecked.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.MealCalendarDayData
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper

object MonthDailyFetch {

    suspend fun fetch(dailyDate: String): BaseResp<List<MealCalendarDayData>> {
        return NetHelper.apiService.getMonthDailyMeals(dailyDate, 5)
    }
}
