/*
 * Payload-less event; subscribers on the default EventBus react to its type.
 */
package event

class RefreshIpAnimEvent : BaseEvent()
