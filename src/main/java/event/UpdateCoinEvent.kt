package event

/**
 * A null amount means the balance is not known locally and has to be fetched.
 */
class UpdateCoinEvent(val amount: Int? = null) : BaseEvent()
