package event

/**
 * A coin reward to show: type 1 also plays the room animation; the dialog opens after delay ms.
 */
class RewardCoinEvent(val coin: Int, val type: Int, val delay: Long) : BaseEvent()
