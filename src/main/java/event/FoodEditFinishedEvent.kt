/*
 * Payload-less event; its class alone is the message to subscribers.
 */
package event

class FoodEditFinishedEvent : BaseEvent()
