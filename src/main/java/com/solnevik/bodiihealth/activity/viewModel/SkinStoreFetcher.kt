/*
 * Requests the skin store list from the network API for the stored sync time.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.SkinStoreResp
import com.solnevik.bodiihealth.net.NetHelper

class SkinStoreFetcher {
    
    suspend fun fetch(): BaseResp<SkinStoreResp> {
        // With no stored sync time, 0 is sent.
        return NetHelper.apiService.getSkinStoreList(AppCache.getSkinSyncTime() ?: 0L)
    }
}
