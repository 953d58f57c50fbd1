/*
 * Carries a LocalDate and its MealCalendarMonthData list to EventBus subscribers.
 */
package event

import com.solnevik.bodiihealth.beans.MealCalendarMonthData
import java.time.LocalDate

class MealCalendarMonthDataEvent(val date: LocalDate, val dataList: List<MealCalendarMonthData>) : BaseEvent()
