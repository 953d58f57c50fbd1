/*
 * Payload-less event; MealSavedEvent and MealDeletedEvent alias this class, so one subscriber
 * receives all three.
 */
package event

class MealDataChangedEvent : BaseEvent()
