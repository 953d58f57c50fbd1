/*
 * Runs the help-letter step loader on the IO dispatcher. On success it stores any returned
 * furniture through RoomHelper and in the cached goods of the current room, then saves the step
 * into the cached user. On failure it only shows the response message.
 */
package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.beans.room.RoomGoodsData
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HelpLetterStepCoroutine(step: Int) {
    val resp = withContext(Dispatchers.IO) {
        HelpLetterStepLoader(step)()
    }
    if (resp.isSuccessful()) {
        if (resp.data != null) {
            RoomHelper.setFurniture(resp.data!!)
            val roomInfo = RoomHelper.getCachedRoomInfo()
            // If no room info is cached, room number 1 is used.
            val roomNum = roomInfo?.roomNumber ?: 1
            val roomGoods = AppCache.getRoomGoods() ?: mutableListOf<RoomGoodsData>()
            val roomData = roomGoods.find { it.roomNum == roomNum }
            // If no cached goods entry matches the room, the furniture cache stays unchanged, but
            // the step is still saved below.
            if (roomData != null) {
                val furList = roomData.goods.furnitureList?.toMutableList()
                    ?: mutableListOf()
                // Replace the furniture at the same position, or append it if none is there yet
                val index = furList.indexOfFirst {
                    it.positionId == resp.data?.positionId
                }
                if (index != -1) {
                    furList[index] = resp.data!!
                } else {
                    furList.add(resp.data!!)
                }
                roomData.goods.furnitureList = furList
                // roomData is an element of roomGoods, so writing the whole list back persists the
                // edited furniture list.
                AppCache.setRoomGoods(roomGoods)
            }
        }
        // The step is saved whenever the response succeeds, even if it carried no data.
        UserHelper.loadUserCache()?.also {
            it.helpLetterStep = step
            UserHelper.saveUserCache(it)
        }

    } else {
        ToastHelper.showShort(resp.msg)
    }
}
