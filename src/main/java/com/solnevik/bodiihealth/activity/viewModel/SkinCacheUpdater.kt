/*
 * Writes the skin list from an already fetched skin-store response into the database.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.SkinStoreResp
import com.solnevik.bodiihealth.room.AppDatabaseManager

class SkinCacheUpdater(private val skinData: BaseResp<SkinStoreResp>) {
    
    suspend fun update() {
        // Throws if data is null. A null skin list writes an empty list.
        AppDatabaseManager.updateSkin(skinData.data!!.skinList?: mutableListOf())
    }
}
