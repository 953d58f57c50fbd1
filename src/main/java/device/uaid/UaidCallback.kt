package device.uaid

import uaidcallback.UaidResultCallback
import uaidmodel.UaidResult

/**
 * Forwards every UAID result to the callback held by [ZaidManager].
 */
class UaidCallback : UaidResultCallback {
    /**
     * ZaidManager.resultCallback is read on every result, so replacing it redirects later results.
     */
    override fun onUaidResult(uaidResult: UaidResult) {
        ZaidManager.resultCallback.onUaidResult(uaidResult)
    }
}
