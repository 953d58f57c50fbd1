/*
 * Requests the furniture-position red status from the network API for the room currently held in
 * RoomHelper's cache.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.FurnitureRedResp
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.net.NetHelper

class FurnitureRedFetcher {
    
    suspend fun fetch(): BaseResp<FurnitureRedResp> {
        // With no cached room info or room number, room 1 is requested.
        return NetHelper.apiService.getFurniturePositionRed((RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1))
    }
}
