/*
 * Payload-less event; subscribers match on its class alone.
 */
package event

class UpdateLockAppEvent : BaseEvent()
