/*
 * Holds nullable eating-habit answers and turns the first-meal time string into a date and time on
 * today's date.
 */
package com.solnevik.bodiihealth.beans

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

data class EatingBean(
    var firstMealAt: String?,
    var lastMealAt: String?,
    var eatingPlace: Int?,
    var eatingProblem: Int?,
    var fastingKnown: Int?
) {

    fun getFirstMealHourAndMinute(): LocalDateTime {
        // The fallback is 08:00 with seconds from the current clock, while a parsed time always
        // has zero seconds.
        val defaultTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(8, 0, LocalDateTime.now().second))

        return firstMealAt?.takeIf { it.isNotEmpty() }?.let {
            try {
                // "HH" needs two digits, so "07:30" parses, but "7:30" throws and returns the
                // fallback.
                val time = LocalTime.parse(it, DateTimeFormatter.ofPattern("HH:mm"))
                LocalDateTime.of(LocalDate.now(), time)
            } catch (e: Exception) {
                defaultTime // 解析失败兜底
            }
        } ?: defaultTime // 字符串为空兜底
    }
}
