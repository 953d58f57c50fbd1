/*
 * Carries one LocalDate, month, to subscribers of the default EventBus.
 */
package event

import java.time.LocalDate

class MonthChangeEvent(val month: LocalDate) : BaseEvent()
