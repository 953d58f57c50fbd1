/*
 * Fetches chat history from the server API, passing afterId through with other arguments fixed.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.beans.resp.AIChatHistoryResp
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.net.NetHelper

internal suspend fun syncFetchHistory(afterId: String?): BaseResp<AIChatHistoryResp> =
    NetHelper.api.getChatList(50, null, afterId, "desc")
