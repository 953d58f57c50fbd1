/*
 * Fetches the emotion score from the API service and returns the wrapped response unchanged.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.EmotionResp
import com.solnevik.bodiihealth.net.NetHelper

suspend fun requestEmotion(): BaseResp<EmotionResp> {
    return NetHelper.apiService.getEmotionScore()
}
