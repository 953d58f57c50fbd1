package com.solnevik.bodiihealth.beans

import com.solnevik.bodiihealth.ktx.parseDate

data class MealCalendarMonthData(
    val date: String,
    val image: String?
) {
    /**
     * Parsed again on every read, so the date string must stay parseable as yyyy-MM-dd.
     */
    val dayOfCurrentMonth: Int
        get() = date.parseDate("yyyy-MM-dd").dayOfMonth
}
