/*
 * Calls the month meal image endpoint with date and returns the wrapped response without checking
 * whether it succeeded.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.MealCalendarMonthData
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper

object MonthImagesRequest {

    suspend fun fetch(date: String): BaseResp<List<MealCalendarMonthData>> {
        return NetHelper.apiService.getMonthMealImages(date)
    }
}
