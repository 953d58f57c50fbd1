/*
 * Payload-less event; subscribers react to its type alone.
 */
package event

class UserInfoEvent : BaseEvent()
