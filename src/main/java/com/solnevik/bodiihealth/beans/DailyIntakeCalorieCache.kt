/*
 * Pairs a date string with a calorie count; both can be reassigned.
 */
package com.solnevik.bodiihealth.beans

data class DailyIntakeCalorieCache(
    var date: String,
    var calorie: Int ,
)
