/*
 * Calls the API's cancelChat endpoint and returns its wrapped response unchanged.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper

suspend fun deleteMessage(): BaseResp<Any> {
    return NetHelper.getApiService().cancelChat()
}
