package com.solnevik.bodiihealth.beans

import com.solnevik.bodiihealth.ktx.parseLocalDate

data class MealCalendarMonthData(
    val date: String,
    val image: String?
) {
    /**
     * Parsed again on every read, so the date string must stay parseable by parseLocalDate.
     */
    val dayOfCurrentMonth: Int
        get() = date.parseLocalDate().dayOfMonth
}
