package event

import java.time.LocalDate

/**
 * Asks for the days of month before date.
 */
class MealCalendarDayLoadMoreEvent(val month: LocalDate, val date: String) : BaseEvent()
