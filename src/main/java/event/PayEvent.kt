/*
 * Wraps a nullable code; null counts as neither success nor cancel, and errorCode returns it
 * unchanged.
 */
package event

/**
 * Result of a payment; code follows ShareResultEvent (0 success, -2 cancelled by the user).
 */
class PayEvent(private val code: Int?) : BaseEvent() {
    fun isSuccess(): Boolean = code == 0

    fun isCancelled(): Boolean = code == -2

    fun errorCode(): Int? = code
}
