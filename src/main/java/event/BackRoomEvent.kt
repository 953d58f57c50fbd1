/*
 * Payload-less event; subscribers react to its type alone via BaseEvent.post.
 */
package event

class BackRoomEvent : BaseEvent()
