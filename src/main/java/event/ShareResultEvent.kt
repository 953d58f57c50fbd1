/*
 * Carries code, an optional msg and type; isSuccess and isCancel are recomputed from code on every
 * read.
 */
package event

/**
 * Result of a WeChat request; code is the WeChat errCode (0 success, -2 cancelled by the user).
 */
class ShareResultEvent(val code: Int, val msg: String?, val type: Int) : BaseEvent() {
    val isSuccess: Boolean
        get() = code == 0

    val isCancel: Boolean
        get() = code == -2

    fun code(): Int? = code
}
