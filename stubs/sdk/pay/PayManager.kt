// Stand-in for the in-house payment module (pay.PayManager, whose request is com.hong.PayReqData),
// which no registry serves. Billing: a plain stand-in that answers unpaid. No Alipay or WeChat
// client is reachable through it, so every payment ends in onError and nothing is ever paid.
package pay

import android.app.Activity
import com.hong.PayReqData

object PayManager {
    /** The error code every payment ends with here. */
    const val UNPAID = "unpaid"

    private val apis = mutableMapOf<Int, PayApi>()

    /** 1: Alipay, 2: WeChat pay. */
    fun getPayApi(type: Int): PayApi = apis.getOrPut(type) { PayApi(type) }

    fun release() {
        apis.values.forEach { it.setPayListener(null) }
        apis.clear()
    }
}

class PayApi internal constructor(val type: Int) {
    private var listener: PayStatusListener? = null

    fun setPayListener(listener: PayStatusListener?) {
        this.listener = listener
    }

    /**
     * Nothing is paid: the result says so, and, as the SDK's callback comes after pay() returns, the listener set by
     * then hears onError(UNPAID) on the main thread.
     */
    fun pay(activity: Activity, data: PayReqData): PayResult {
        android.os.Handler(android.os.Looper.getMainLooper()).post { listener?.onError(PayManager.UNPAID) }
        return PayResult(isSuccess = false, code = PayManager.UNPAID)
    }
}

class PayResult(val isSuccess: Boolean, val code: String)
