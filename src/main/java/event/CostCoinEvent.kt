package event

/**
 * A coin balance change of amount, added when isAdd is true and spent otherwise.
 */
class CostCoinEvent(val amount: Int?, val isAdd: Boolean) : BaseEvent()
