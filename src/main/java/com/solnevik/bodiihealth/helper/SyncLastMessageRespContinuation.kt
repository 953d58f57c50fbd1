package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.net.NetHelper

/**
 * 同步最后一条消息response
 */
suspend fun syncLastMessageRespContinuation() = NetHelper.apiService.getChatList(50, null, null, "desc")
