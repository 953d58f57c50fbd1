package event

import com.solnevik.bodiihealth.beans.MealCalendarDayData
import java.time.LocalDate

/**
 * Day data of one month; append adds it after the days already shown.
 */
class MealCalendarDataEvent(
    val month: LocalDate,
    val data: List<MealCalendarDayData>,
    val append: Boolean,
    val hasMore: Boolean
) : BaseEvent()
