/*
 * Carries one AiChatMessage to default EventBus subscribers.
 */
package event

import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class UpdateMessageEvent(val message: AiChatMessage) : BaseEvent()
