/*
 * Turns wheel item values into display text for WheelView. A LocalDate matching today or yesterday
 * becomes the matching label string, and any other date is formatted with
 * DateTimeUtils.monthDayPattern. Strings pass through unchanged, null gives an empty string, and
 * any other value uses toString.
 */
package com.solnevik.bodiihealth.dialog

import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.ktx.formatPattern
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.isYesterday
import com.solnevik.bodiihealth.widget.WheelView
import java.time.LocalDate

/**
 * 滑轮格式化
 */
class DatetimeWheelFormatter : WheelView.OnWheelFormatProxy {
    override fun format(value: Any?): String {
        if (value == null) {
            return ""
        }
        return when (value) {
            is LocalDate -> {
                // Today is checked before yesterday, so each date gets at most one label.
                if (value.isToday()) {
                    StringUtils.getString(R.string.today_label)
                } else if (value.isYesterday()) {
                    StringUtils.getString(R.string.yesterday_label)
                } else {
                    value.formatPattern(DateTimeUtils.monthDayPattern)
                }
            }
            is String -> {
                value
            }
            else -> {
                value.toString()
            }
        }
    }

}
