package event

/** The day record's refresh: the same event the confirm page posts once a recorded meal is saved or emptied. */
typealias MealDeletedEvent = MealDataChangedEvent
