package event

/** The meal calendar's refresh: the same event the confirm page posts once a recorded meal is saved or emptied. */
typealias MealSavedEvent = MealDataChangedEvent
