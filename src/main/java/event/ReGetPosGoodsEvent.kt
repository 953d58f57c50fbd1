package event

/**
 * Asks the room to load the goods of one position again.
 */
class ReGetPosGoodsEvent(val positionId: String) : BaseEvent()
