package com.solnevik.bodiihealth.ktx

import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.DateTimeUtils
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

/**
 * 格式化日期为相对日期：今天、昨天、明天，其余按 pattern 格式化
 *
 * @receiver LocalDate
 * @param pattern String
 * @return String
 */
fun LocalDate.formatDateLabel(pattern: String = "M月d日"): String {
    // Today, yesterday and tomorrow are read from the system clock and zone on every call, so a
    // label can change across midnight without the receiver changing.
    val today = LocalDate.now()
    val yesterday = today.minusDays(1)
    val tomorrow = today.plusDays(1)

    return when {
        // The branches are exclusive: today, today-1 and today+1 are distinct dates, so branch
        // order only matters for readability.
        this.isEqual(today) -> StringUtils.getString(R.string.today_label)
        this.isEqual(yesterday) -> StringUtils.getString(R.string.yesterday_label)
        this.isEqual(tomorrow) -> StringUtils.getString(R.string.tomorrow_label)
        else -> this.format(DateTimeUtils.instance.createFormatter(pattern))
    }.toString()
}

/**
 * (昨天,今天,明天) HH:mm
 *
 * @receiver LocalDateTime
 * @return String
 */
fun LocalDateTime.formatDateTimeLabel(): String {
    val now = LocalDateTime.now()
    val yesterday = now.minusDays(1)
    val tomorrow = now.plusDays(1)

    return when {
        // Only the date part of the receiver is compared, so 00:01 and 23:59 on the same day both
        // get the today label, and the time is appended after any of the four branches.
        this.toLocalDate().isEqual(now.toLocalDate()) -> StringUtils.getString(R.string.today_label)
        this.toLocalDate().isEqual(yesterday.toLocalDate()) -> StringUtils.getString(R.string.yesterday_label)
        this.toLocalDate().isEqual(tomorrow.toLocalDate()) -> StringUtils.getString(R.string.tomorrow_label)
        else -> this.toLocalDate().format(DateTimeUtils.instance.createFormatter("M月d日"))
    } + " " + this.format(DateTimeUtils.instance.createFormatter("HH:mm"))
}

/**
 * 格式化为 (今天 HH:mm)  (昨天 HH:mm) (MM.dd HH:mm) (yyyy.MM.dd HH:mm)
 *
 * @receiver LocalDateTime
 * @param withTime Boolean 是否带时分
 * @return String
 */
fun LocalDateTime.formatSmartTime(withTime: Boolean = true): String {
    val now = LocalDateTime.now()
    // 是否同一天
    val sameDay = now.toLocalDate() == this.toLocalDate()
    // Today wins over yesterday; with withTime false the result is the bare label, for example
    // "今天" instead of "今天 09:30".
    if (sameDay) return StringUtils.getString(R.string.today_label) + if (withTime) " ${this.format(DateTimeUtils.instance.createFormatter("HH:mm"))}" else ""

    val yesterday = now.minusDays(1)
    // 是否昨天
    if (yesterday.toLocalDate() == this.toLocalDate()) return StringUtils.getString(R.string.yesterday_label) + if (withTime) " ${this.format(DateTimeUtils.instance.createFormatter("HH:mm"))}" else ""

    // Tomorrow and other future dates get no label: in the current year they print as "MM.dd", for
    // example 03.07 14:05, and in other years they take the full "yyyy.MM.dd" form.
    if (now.year == this.year) return this.format(DateTimeUtils.instance.createFormatter(if (withTime) "MM.dd HH:mm" else "MM.dd"))
    return this.format(DateTimeUtils.instance.createFormatter(if (withTime) "yyyy.MM.dd HH:mm" else "yyyy.MM.dd"))
}

/**
 * 格式化日期字符串为 今天、昨天、M月d日
 *
 * @receiver LocalDateTime
 * @return String
 */
fun LocalDateTime.formatSmartDate(): String {
    val now = LocalDateTime.now()
    // 是否同一天
    if (now.toLocalDate() == this.toLocalDate()) return StringUtils.getString(R.string.today_label)

    val yesterday = now.minusDays(1)
    // 是否昨天
    if (yesterday.toLocalDate() == this.toLocalDate()) return StringUtils.getString(R.string.yesterday_label)

    // The year check runs only after today and yesterday are excluded, so a date of 5 March this
    // year prints "3月5日" and one from last year prints "2024年3月5日" style output.
    if (now.year == this.year) return this.format(DateTimeUtils.instance.createFormatter("M月d日"))
    return this.format(DateTimeUtils.instance.createFormatter("yyyy年M月d日"))
}

/**
 * 获取最近N天的日期列表
 *
 * @receiver LocalDate
 * @param count Int
 * @return List<LocalDate>
 */
fun LocalDate.recentDates(count: Int = 7): List<LocalDate> {
    // The result runs oldest first and ends with the receiver, for example 7 days ending on the
    // 10th gives the 4th through the 10th. A count of 0 or below gives an empty list.
    return (0..<count).map { this.minusDays(it.toLong()) }.reversed().toMutableList()
}
/**
 * 获取最近N天的日期时间列表，
 *
 * @receiver LocalDateTime
 * @param count Int
 * @return List<LocalDateTime>
 */
fun LocalDateTime.recentDateTimes(count: Int = 7): List<LocalDateTime> {
    // Each entry is truncated to midnight, so the time of day on the receiver is dropped.
    return this.toLocalDate().atStartOfDay().let { date ->
        (0 until count).map {
            date.minusDays(it.toLong())
        }.reversed().toMutableList()
    }
}



/**
 * 转换为LocalDate类型
 *
 * @receiver String
 * @param formatter String
 * @return LocalDate
 */
fun String.parseDate(formatter: String = "yyyy-MM-dd"): LocalDate =
    parseDate(DateTimeUtils.instance.createFormatter(formatter))

/**
 * 格式化日期字符串为LocalDate
 *
 * @receiver String
 * @param formatter DateTimeFormatter
 * @return LocalDate
 */
fun String.parseDate(formatter: DateTimeFormatter = DateTimeUtils.instance.createFormatter("yyyy-MM-dd")): LocalDate =
    LocalDate.parse(this, formatter)

/**
 * 将时间戳转换为 LocalDateTime
 *
 * @receiver Long
 * @return LocalDateTime
 */
fun Long.toLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())

/**
 * 日期转换为时间戳（毫秒）
 * @param zoneId ZoneId
 * @return Long
 */
fun LocalDate.toEpochMillis(zoneId: ZoneId = ZoneId.systemDefault()): Long {
    // Midnight in the given zone is used; on a day when a zone transition skips midnight,
    // atStartOfDay yields the first valid instant instead.
    return this.atStartOfDay(zoneId)
        .toInstant()
        .toEpochMilli()
}
/**
 * 日期时间转换为时间戳（毫秒）
 * @return Long
 */
fun LocalDateTime.toEpochMillis(): Long {
    // The local time is read in the system default zone; a gap time is shifted forward and an
    // overlap time takes the earlier offset, following ZonedDateTime rules.
    return this
        .atZone(ZoneId.systemDefault())
        .toInstant()
        .toEpochMilli()
}

/**
 * 毫秒转小时
 * @receiver Long
 * @return Long
 */
fun Long.millisToHours(): Long {
    // Zero and negative durations are clamped to 0 rather than returning negative hours.
    if (this <= 0) {
        return 0
    }
    return (this / (60 * 60 * 1000)) // hours
}

/**
 * 计算分钟数
 *
 * @receiver Long
 * @return Long
 */
fun Long.millisToMinutes(): Long {
    if (this <= 0) {
        return 0
    }
    // Only the minutes left after whole hours are returned, for example 5,400,000 ms (1 h 30 min)
    // gives 30, while millisToHours gives 1.
    return (this % (60 * 60 * 1000) / (60 * 1000)) // minutes
}

/**
 * LocalDate 格式
 *
 * @receiver LocalDate
 * @param format DateTimeFormatter
 * @return String
 */
fun LocalDate.formatWith(format: DateTimeFormatter = DateTimeUtils.instance.createFormatter("yyyy-MM-dd")): String = format(format)

/**
 * LocalDateTime 格式化
 *
 * @receiver LocalDateTime
 * @param format DateTimeFormatter
 * @return String
 */
fun LocalDateTime.formatWith(format: DateTimeFormatter = DateTimeUtils.instance.createFormatter("yyyy-MM-dd HH:mm:ss")): String = format(format)

/**
 * 格式化Date
 *
 * @receiver Date
 * @param pattern String
 * @return String
 */
fun Date.formatPattern(pattern: String = "yyyy-MM-dd"): String =
    DateTimeUtils.instance.createDateFormat(pattern).format(this)

/**
 * 格式化Date
 *
 * @receiver Date
 * @param format SimpleDateFormat
 * @return String
 */
fun Date.formatWith(format: SimpleDateFormat = DateTimeUtils.instance.createDateFormat("yyyy-MM-dd")): String =
    format.format(this)

/**
 * 格式化日期
 *
 * @receiver LocalDate
 * @param pattern String
 * @return String
 */
fun LocalDate.formatPattern(pattern: String = "yyyy-MM-dd"): String =
    this.format(DateTimeUtils.instance.createFormatter(pattern))


/**
 *   格式化日期
 *   @receiver LocalDateTime
 *   @param pattern String
 *   @return String
 */
fun LocalDateTime.formatPattern(pattern: String = "yyyy-MM-dd"): String =
    format(DateTimeUtils.instance.createFormatter(pattern))

/**
 * 格式化为 yyyy-MM-dd HH:mm
 *
 * @receiver LocalDateTime
 * @return String
 */
fun LocalDateTime.formatDateTime(): String =
    formatWith(DateTimeUtils.instance.createFormatter("yyyy-MM-dd HH:mm"))


/**
 * Date 格式化
 * @param milliseconds Long
 * @return String
 */
fun formatMillis(
    milliseconds: Long,
    pattern: String = DateTimeUtils.instance.getDateTimePattern(),
): String {
    // A new date format is built from the pattern on each call, so calls do not share one
    // formatter instance.
    val formatter = DateTimeUtils.instance.createDateFormat(pattern)
    return formatter.format(Date(milliseconds))
}

/**
 * Date 获取年份（例如：2009）
 *
 * @receiver Date
 * @return Int
 */
fun Date.getFullYear(): Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.YEAR)
}

/**
 * Date 获取月份（1-月，2-二月...12-十二月）
 *
 * @receiver Date
 * @return Int
 */
fun Date.getMonthOfYear(): Int {
    val c = Calendar.getInstance()
    c.time = this
    // Calendar.MONTH counts from 0, so 1 is added to return 1 for January through 12 for December.
    return c.get(Calendar.MONTH) + 1
}

/**
 * Date 获取天（一个月中的第几天）
 *
 * @receiver Date
 * @return Int
 */
fun Date.getDayOfMonth(): Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.DAY_OF_MONTH)
}

/**
 * Date 获取小时(用时钟计时法计时)
 *
 * @receiver Date
 * @return Int
 */
fun Date.getHourOfDay(): Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.HOUR_OF_DAY)
}

/**
 * Date 获取分钟（例如：45）
 *
 * @receiver Date
 * @return Int
 */
fun Date.getMinute(): Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.MINUTE)
}

/**
 * Date 获取秒
 *
 * @receiver Date
 * @return Int
 */
fun Date.getSecond(): Int {
    val c: Calendar = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.SECOND)
}

/**
 * 判断两个Date 是否是同一天
 *
 * @receiver Date
 * @param targetDate Date
 * @return Boolean
 */
fun Date.isSameDay(targetDate: Date): Boolean { // 创建两个Calendar实例
    // Both calendars use the default zone and locale, so two dates on the same day in one zone can
    // compare unequal when the zone changes between calls.
    val calendarA = Calendar.getInstance()
    val calendarB = Calendar.getInstance()
    // 设置时间为目标日期和本日期
    calendarA.time = targetDate
    calendarB.time = this
    // 比较年、月、日
    return (calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR) && calendarA.get(Calendar.MONTH) == calendarB.get(
        Calendar.MONTH
    ) && calendarA.get(Calendar.DAY_OF_MONTH) == calendarB.get(Calendar.DAY_OF_MONTH))
}

/**
 * 判断Date 是否是今天
 *
 * @receiver Date
 * @return Boolean
 */
fun Date.isToday(): Boolean {
    val targetCalendar = Calendar.getInstance()
    val today = Calendar.getInstance() // 获取今天的日期
    targetCalendar.time = this

    return (today.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR)
            && today.get(Calendar.MONTH) == targetCalendar.get(Calendar.MONTH)
            && today.get(Calendar.DAY_OF_MONTH) == targetCalendar.get(Calendar.DAY_OF_MONTH))
}

/**
 * 判断LocalDate 是否是今天
 *
 * @receiver LocalDate
 * @return Boolean
 */
fun LocalDate.isToday(): Boolean {
    val today = LocalDate.now()
    return this == today
}

/**
 * 判断LocalDate 是否是明天
 *
 * @receiver LocalDate
 * @return Boolean
 */
fun LocalDate.isTomorrow(): Boolean {
    val tomorrow = LocalDate.now().plusDays(1)
    return this == tomorrow
}

/**
 *  判断LocalDate 是否是昨天
 *
 * @receiver LocalDate
 * @return Boolean
 */
fun LocalDate.isYesterday(): Boolean {
    val yesterday = LocalDate.now().minusDays(1)
    return this == yesterday
}

/**
 * 判断Date 是否是昨天
 *
 * @receiver Date
 * @return Boolean
 */
fun Date.isYesterday(): Boolean {
    val todayCalendar = Calendar.getInstance()
    todayCalendar.time = Date() // 设置为当前日期
    // Subtracting DAY_OF_YEAR rolls across year ends, so on 1 January yesterday is 31 December of
    // the prior year and the year comparison still holds.
    todayCalendar.add(Calendar.DAY_OF_YEAR, -1) // 向前移动一天得到昨天的日期
    val targetCalendar = Calendar.getInstance()
    targetCalendar.time = this

    return (todayCalendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR)
            && todayCalendar.get(Calendar.DAY_OF_YEAR) == targetCalendar.get(Calendar.DAY_OF_YEAR))
}

/**
 * 判断Date 是否是明天
 *
 * @receiver Date
 * @return Boolean
 */
fun Date.isTomorrow(): Boolean {
    val todayCalendar = Calendar.getInstance()
    todayCalendar.time = Date() // 设置为当前日期
    // On 31 December this moves to 1 January of the next year, and comparing both YEAR and
    // DAY_OF_YEAR keeps that match correct.
    todayCalendar.add(Calendar.DAY_OF_YEAR, 1) // 向后移动一天得到明天的日期
    val targetCalendar = Calendar.getInstance()
    targetCalendar.time = this

    return (todayCalendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR)
            && todayCalendar.get(Calendar.DAY_OF_YEAR) == targetCalendar.get(Calendar.DAY_OF_YEAR))
}

/**
 * 日期时间加上指定毫秒数
 *
 * @receiver Date
 * @param millis Long
 * @return Date
 */
fun Date.addMillis(millis: Long): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // The millis are narrowed to Int, so values outside about ±24.8 days wrap and the added offset
    // differs from the argument.
    calendar.add(Calendar.MILLISECOND, millis.toInt())
    return calendar.time
}

/**
 *   转为 yyyyMMdd 格式的整数
 *   @receiver Date
 *   @return Int
 */
fun Date.toDateInt() =
    DateTimeUtils.instance.createDateFormat("yyyyMMdd").format(this).toInt()
