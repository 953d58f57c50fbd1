/*
 * Sends an image URL under the imgUrl key to the analyseFoodImage endpoint and returns the wrapped
 * chat content response.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.beans.resp.AIChatRspContent
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper

suspend fun scanFromByteDance(url: String): BaseResp<AIChatRspContent> {
    return NetHelper.getApiService().analyseFoodImage(mapOf("imgUrl" to url))
}
