/*
 * Payload-less event that the guide option rows post right after a tap updates the selection.
 */
package event

class NextStepEvent : BaseEvent()
