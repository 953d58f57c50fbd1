/*
 * Sends the given step number to the API service under the "helpLetterStep" key and returns the
 * wrapped response unchanged.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.Furniture
import com.solnevik.bodiihealth.net.NetHelper

class HelpLetterStepLoader(private val step: Int) {

    suspend operator fun invoke(): BaseResp<Furniture> {
        return NetHelper.getApiService()
            .updateHelpLetterStep(mapOf("helpLetterStep" to step))

    }
}
