/*
 * Carries one AiChatMessage to subscribers of the default EventBus.
 */
package event

import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class AiResponseEvent(val message: AiChatMessage) : BaseEvent()
