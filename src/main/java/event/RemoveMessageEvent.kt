package event

import com.solnevik.bodiihealth.room.aichat.AiChatMessage

/**
 * Removes a chat row, matched by the message's aiMsgId when byAiMsgId is true, else by its uuid.
 */
class RemoveMessageEvent(val message: AiChatMessage, val byAiMsgId: Boolean = false) : BaseEvent()
