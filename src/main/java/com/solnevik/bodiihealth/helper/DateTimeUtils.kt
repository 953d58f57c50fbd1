/*
 * Holds the app's date patterns, a per-pattern cache of DateTimeFormatter, fresh SimpleDateFormat
 * instances, the hour and minute strings for pickers, and lists of LocalDate around today. Several
 * members are aliases of one another (instance, getFormatter, pastDates, the get*Pattern
 * functions), so property-style and call-style access reach the same values.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.ktx.formatSmartTime
import com.solnevik.bodiihealth.ktx.recentDates
import com.solnevik.bodiihealth.ktx.toLocalDateTime
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared date patterns, formatters and the date/hour/minute lists of the app's pickers. Callers
 * reach it both directly and through [instance].
 */
object DateTimeUtils {

    /**
     * Returns the object itself, so DateTimeUtils.instance.x and DateTimeUtils.x are the same
     * call.
     */
    val instance: DateTimeUtils get() = this

    const val datePattern = "yyyy-MM-dd"
    const val dateTimePattern = "yyyy-MM-dd HH:mm:ss"
    const val monthDayPattern = "M月d日"
    const val MONTH_DAY_PATTERN = monthDayPattern

    // 时、分选择器的数据 "00".."23" / "00".."59"
    val hours: List<String> = (0..23).map { "%02d".format(it) }
    val minutes: List<String> = (0..59).map { "%02d".format(it) }

    // DateTimeFormatter is immutable, so one instance per pattern is kept and shared.
    private val formatters = ConcurrentHashMap<String, DateTimeFormatter>()

    /**
     * A pattern's formatter is built on first request with the default locale of that moment and
     * then reused for every later request of the same pattern.
     */
    fun createFormatter(pattern: String): DateTimeFormatter =
        formatters.getOrPut(pattern) { DateTimeFormatter.ofPattern(pattern, Locale.getDefault()) }

    /**
     * Alias of createFormatter; it shares the same cache.
     */
    fun getFormatter(pattern: String): DateTimeFormatter = createFormatter(pattern)

    /**
     * SimpleDateFormat is not thread-safe, so every call gets its own.
     */
    fun createDateFormat(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())

    fun getDatePattern() = datePattern

    fun getDateTimePattern() = dateTimePattern

    fun getMonthDayPattern() = monthDayPattern

    /**
     * The last [count] days, oldest first, ending with today.
     */
    fun getPastDates(count: Int): List<LocalDate> = LocalDate.now().recentDates(count)

    /**
     * Alias of getPastDates.
     */
    fun pastDates(count: Int): List<LocalDate> = getPastDates(count)

    /**
     * [count] days before today, today and [count] days after, oldest first.
     */
    fun getDatesAround(count: Int): List<LocalDate> {
        // A count of 3 gives 7 dates, from today-3 to today+3; a negative count gives an empty
        // range and so an empty list.
        val today = LocalDate.now()
        return (-count..count).map { today.plusDays(it.toLong()) }
    }

    /**
     * The short day name follows the default locale, so its text changes with the device language.
     */
    fun getWeekdayShort(date: LocalDate): String =
        date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())

    /**
     * 今天 HH:mm / 昨天 HH:mm / MM.dd HH:mm / yyyy.MM.dd HH:mm
     */
    fun formatRelativeTime(millis: Long): String = millis.toLocalDateTime().formatSmartTime()
}
