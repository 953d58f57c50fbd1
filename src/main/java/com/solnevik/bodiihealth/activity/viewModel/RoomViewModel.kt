/*
 * Backs a room screen: it exposes room details, goods, coin count, mood state, garbage positions
 * and unread flags as LiveData, and the goods loading flag as a StateFlow. Most fetch methods
 * launch a coroutine in viewModelScope with an error handler and run the request on
 * Dispatchers.IO. On success they update a cache and publish the result; on failure they show the
 * response message as a toast. getPosiGoods shows locally stored goods first, then asks the server
 * for newer ones using the stored positionLatest.
 */
package com.solnevik.bodiihealth.activity.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.thinkingdata.analytics.TDAnalytics

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.beans.UnReadData
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.CoinResp
import com.solnevik.bodiihealth.beans.resp.EmotionResp
import com.solnevik.bodiihealth.beans.resp.Furniture
import com.solnevik.bodiihealth.beans.resp.GarbagePositionResp
import com.solnevik.bodiihealth.beans.resp.GoodsDataResp
import com.solnevik.bodiihealth.beans.resp.RoomInfoResp
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class RoomViewModel : ViewModel() {

    val roomInfo = MutableLiveData<RoomInfoResp>()      // 房间详情
    val furnitureList = MutableLiveData<List<Furniture>>()           // 房间家具
    val goodsList = MutableLiveData<List<GoodsDataResp>>()              // 房间商品
    val coinCount = MutableLiveData<Int>()
    /**
     * Only getPosiGoods changes this flow; observers read it through the read-only state.
     */
    val stateFlow = MutableStateFlow(PosiGoodsUiState())
    val state = stateFlow.asStateFlow()
    val emotion = MutableLiveData<EmotionResp>()                // IP当前状态
    val garbagePositions = MutableLiveData<List<GarbagePositionResp>>()  // 垃圾位置
    val unReadData = MutableLiveData<UnReadData>()
    fun loadUnReadData() {
        // With no cached value, all three flags start false. The value is published at once,
        // before the loader coroutine runs.
        val data = AppCache.getUnRead() ?: UnReadData(false, false, false)
        unReadData.value = data
        viewModelScope.launchInScope {
            UnReadDataLoader(data)
        }
    }
    /**
     * 获取垃圾位置数据
     */
    fun loadGarbageSlice(index: Int) {
        val positionsForRoom = RoomHelper.garbagePositionsByRoom
        // Falls back to room 1 when no room info is cached.
        val roomNum = RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1
        val listForRoom = positionsForRoom[roomNum]
        if (!listForRoom.isNullOrEmpty()) {
            // Picks index distinct positions at random. For example, five positions with index 3
            // gives three of them, and an index above the size gives all five. A negative index
            // makes take throw.
            garbagePositions.value = listForRoom.shuffled().take(index).toMutableList()
        } else {
            // A missing or empty list still publishes an empty list, so observers clear the old
            // positions.
            garbagePositions.value = ArrayList()
        }
    }

    fun fetchCoin() {
        viewModelScope.launchInScope(CoinErrorHandler()) {
            val resp = withContext(Dispatchers.IO) { CoinRequestFetcher() }

            // The token count is written to the user cache before the UI is updated. coinCount
            // changes only when tokens is non-null.
            if (resp.isSuccessful()) {
                if (resp.data != null) {
                    //更新缓存
                    val userCache = UserHelper.loadUserCache()
                    if (userCache != null) {
                        userCache.tokens = resp.data!!.tokens
                        UserHelper.writeUserCache(userCache)
                    }
                    //更新UI
                    resp.data!!.tokens?.apply {
                        coinCount.value = this
                    }
                }
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    /**
     * 获取IP情绪
     */
    fun fetchEmotion() {
        viewModelScope.launchInScope(EmotionExceptionHandler(this)) {
            val resp = withContext(Dispatchers.IO) { requestEmotion() }
            if (resp.isSuccessful()) {
                // A successful response with null data leaves emotion unchanged.
                resp.data?.let {
                    AppCache.setEmotion(it)
                    emotion.value = it
                }
            } else {
                // On failure, observers still get a zeroed value instead of keeping the previous
                // state.
                emotion.value = EmotionResp(0, 0)
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    fun loadPlaceholder() {
        viewModelScope.launchInScope(IpDetailWordExceptionHandler()) { loadIpDetailWord() }
    }

    /**
     * 获取该位置商品信息
     */
    fun getPosiGoods(posi: String, roomNumber: Int) {
        viewModelScope.launchInScope(PosiGoodsExceptionHandler(this)) {
            val cacheGoodsList = withContext(Dispatchers.IO) {
                loadRoomPosiGoods(roomNumber, posi)
            }
            // The spinner shows only when nothing is cached, so stored goods appear without a
            // loading state.
            stateFlow.update { it.copy(loading = cacheGoodsList.isEmpty()) }
            if (cacheGoodsList.isNotEmpty()) goodsList.postValue(cacheGoodsList)
            // The first cached item's positionLatest goes to the request; with an empty cache it
            // is 0.
            val latest = (cacheGoodsList.firstOrNull()?.positionLatest) ?: 0L
            val resp = withContext(Dispatchers.IO) { requestPosiGoods(posi, roomNumber, latest) }
            // Loading is cleared before the response is checked, so it also ends on a failed
            // response.
            stateFlow.update { it.copy(loading = false) }

            if (resp.isSuccessful()) {
                val newList = resp.data?.furnitureList
                val positionLatest = resp.data?.positionLatest ?: 0L
                // An empty or null server list keeps whatever cached list was already posted.
                if (!newList.isNullOrEmpty()) {
                    // Each item is stamped with its room, position, batch positionLatest and list
                    // order before saving. For example, three items get sort 0, 1 and 2.
                    newList.forEachIndexed { index, item ->
                        item.roomNum = roomNumber
                        item.positionId = posi
                        item.positionLatest = positionLatest
                        item.sort = index
                    }
                    withContext(Dispatchers.IO) { savePosiGoods(roomNumber, posi, newList) }
                    goodsList.postValue(newList!!)
                }
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    /**
     * Works as its own coroutine context element under the CoroutineExceptionHandler key, and
     * reports errors tagged "getCoin".
     */
    private class CoinErrorHandler() : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.handleError(exception, "getCoin")
        }
    }

    /**
     * Builds a new handler on each call and reports errors tagged "refreshCurrentRoomScore".
     */
    private fun RefreshScoreErrorHandler() = CoroutineExceptionHandler { _, throwable ->
        NetHelper.handleError(throwable, "refreshCurrentRoomScore")
    }

    suspend private fun CoinRequestFetcher(): BaseResp<CoinResp> {
        return NetHelper.apiService.getUserTokens()
    }

    suspend private fun RefreshScoreFetcher(): BaseResp<RoomInfoResp> {
        // Uses the cached room number, which is null when no room info is cached.
        return NetHelper.apiService.getRoomInfo(RoomHelper.getCachedRoomInfo()?.roomNumber)
    }

    /**
     * The default room number is read from the cache each time the method is called without an
     * argument.
     */
    fun fetchRoomInfo(roomNum: Int? = RoomHelper.getCachedRoomInfo()?.roomNumber) {
        viewModelScope.launch {
            RoomGoodsLoader(roomNum, this@RoomViewModel).load()
        }
    }

    fun refreshCurrentRoomScore() {
        viewModelScope.launchInScope(RefreshScoreErrorHandler()) {
            val resp = withContext(Dispatchers.IO) { RefreshScoreFetcher() }

            if (resp.isSuccessful()) {
                // On success, the trash count is set as the analytics user property trash_total.
                // Then the room info is cached and posted.
                val trashJson = JSONObject()
                trashJson.put("trash_total", resp.data?.trashNum)
                TDAnalytics.userSet(trashJson)

                AppCache.setRoomInfo(resp.data)
                roomInfo.postValue(resp.data)
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }
}
