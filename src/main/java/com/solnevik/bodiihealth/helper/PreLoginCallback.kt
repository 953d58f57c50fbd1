/*
 * Callback for the SDK's pre-login request; success is ignored, and failures are only logged.
 */
package com.solnevik.bodiihealth.helper

import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack

class PreLoginCallback : GyCallBack {
    override fun onSuccess(o: GYResponse?) {
    }

    override fun onFailed(e: GYResponse?) {
        PlanLogger.logMessageTagged(e?.msg ?: "", "LoginTypeHelper")
    }

}
