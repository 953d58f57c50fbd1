/*
 * Fills AppCache's two word-group lists from the IP text config API.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.net.NetHelper

/**
 * 两组词都已缓存时不再请求, 否则拉取并缓存非空的词组
 */
suspend fun applyIpDetailWord() {
    // A null or empty cache in either list triggers the request, and each list is then refreshed
    // on its own.
    if (AppCache.getWordGroups().isNullOrEmpty() || AppCache.getResultWordGroups().isNullOrEmpty()) {
        val res = NetHelper.apiService.getIpTextConfig()
        if (res.isSuccessful) {
            // Null or empty lists in the response never overwrite the cache.
            if (!res.data?.groups.isNullOrEmpty()) {
                AppCache.setWordGroups(res.data?.groups)
            }

            if (!res.data?.resultGroups.isNullOrEmpty()) {
                AppCache.setResultWordGroups(res.data?.resultGroups)
            }
        }
    }
}
