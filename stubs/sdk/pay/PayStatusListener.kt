// Stand-in for the in-house payment module's result callback (see PayManager.kt).
package pay

interface PayStatusListener {
    fun onSuccess()

    fun onError(errorCode: String)
}
