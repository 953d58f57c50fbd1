/*
 * Carries two integers, result and type, to default EventBus subscribers.
 */
package event

class FastResultEvent(val result: Int, val type: Int) : BaseEvent()
