/*
 * Describes one day in the meal calendar: its date, total calories, optional meal images, and
 * flags that drive the entry animations.
 */
package com.solnevik.bodiihealth.beans

import com.solnevik.bodiihealth.ktx.parseDate
import java.time.LocalDate

data class MealCalendarDayData(
    val date: String,
    val calorie: Int,
    val images: List<MealCalendarDayImages>?,
    /**是否需要播放入场动画*/
    var needIntroAnimation: Boolean = false,
    /**是否等待第一次下载动画*/
    var waitFirstLoadAnimation: Boolean = false,
    var introStartDelayMillis: Long = 0
) {

    /**
     * Gives a new empty list when images is null.
     */
    val imageList: List<MealCalendarDayImages>
        get() = images ?: ArrayList()

    /**
     * The date is parsed again on every read, so it must follow the yyyy-MM-dd pattern.
     */
    val localDate: LocalDate
        get() = date.parseDate("yyyy-MM-dd")
}
