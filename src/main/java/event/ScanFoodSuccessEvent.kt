/*
 * Carries one AiChatMessage to subscribers on the default EventBus.
 */
package event

import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class ScanFoodSuccessEvent(val message: AiChatMessage) : BaseEvent()
