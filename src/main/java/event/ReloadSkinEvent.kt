/*
 * Payload-less event sent with post(); the class carries no data.
 */
package event

class ReloadSkinEvent : BaseEvent()
