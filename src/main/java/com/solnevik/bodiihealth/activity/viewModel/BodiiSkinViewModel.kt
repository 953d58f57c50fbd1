/*
 * Backs the skin store screen: it shows skins from the local database first, then refreshes them
 * from the network and stores the new list. It also buys a skin by creating an order, paying for
 * it and then claiming the reward. Two LiveData objects and a loading StateFlow carry the state to
 * the screen. A purchase runs in this order: createOrder, then the pay call, then the listener's
 * onSuccess, then getReward. getReward refetches the list and marks the bought skin as selected.
 */
package com.solnevik.bodiihealth.activity.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hong.PayReqData
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.BodiiSkinActivity
import com.solnevik.bodiihealth.beans.req.CreateOrderReq
import com.solnevik.bodiihealth.beans.resp.Skin
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.room.AppDatabaseManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import pay.PayManager
import pay.PayStatusListener

class BodiiSkinViewModel : ViewModel() {

    /**
     * Set by both the cache load and the network load; the network load keeps each skin's
     * newGoodsRed flag from the list shown before.
     */
    val skinListLiveData = MutableLiveData<List<Skin>>()

    // 选中的专属皮肤
    val selectedSkinLiveData = MutableLiveData<Skin>()

    /**
     * Set to true only when getFromNet is asked to show loading; set back to false after the
     * response arrives or when an exception is thrown.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()


    /**
     * Shows the activity dialog before anything else; it is dismissed on a failed response, on an
     * exception, when pay gives no result or fails, in the listener's onError, or after getReward
     * finishes.
     */
    fun createOrder(activity: BodiiSkinActivity, skin: Skin) {
        activity.showDialog()
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            NetHelper.logException(throwable)
            activity.dismissDialog()
        }
        viewModelScope.launchInScope(exceptionHandler) {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.apiService.createOrder(
                    CreateOrderReq(
                        code = skin.skinId,
                        entrance = "",
                        orderType = "skin",
                        payType = "alipay",
                        subject = skin.skinName
                    )
                )
            }
            if (resp.isSuccessful) {
                // A missing extra, or one that is not a String, gives an empty order info string.
                val orderInfo = (resp.data?.extra as? String) ?: ""
                val payManager = PayManager.getPayApi(1)
                val payResult = payManager?.pay(
                    activity,
                    PayReqData(
                        PHP_ORDER = orderInfo
                    )
                )
                // If pay succeeded, the dialog stays open until the listener registered below
                // reports the outcome.
                if (payResult == null || !payResult.isSuccess) {
                    activity.dismissDialog()
                }
                payManager?.setPayListener(object : PayStatusListener {
                    override fun onError(errorCode: String) {
                        activity.dismissDialog()
                        // Error code "6001" only closes the dialog; any other code also shows the
                        // pay_fail message with that code.
                        if (errorCode != "6001") {
                            ToastHelper.showShort(App.instance.getString(R.string.pay_fail, errorCode))
                        }
                    }

                    // Passes the order's tradeNo to getReward, or an empty string when the
                    // response has none.
                    override fun onSuccess() {
                        // 获取奖励
                        getReward(activity, resp.data?.tradeNo ?: "", skin)
                    }
                })
            } else {
                activity.dismissDialog()
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    // 从本地缓存获取皮肤列表
    fun getFromCache() {
        viewModelScope.launchInScope {
            val cacheList = withContext(Dispatchers.IO) {
                AppDatabaseManager.getSkin()
            }
            // An empty cache leaves the current list unchanged, so the network result alone fills
            // the screen.
            if (cacheList.isNotEmpty()) {
                skinListLiveData.postValue(cacheList.toMutableList())
            }
        }
    }

    // 从网络获取皮肤列表
    fun getFromNet(time: Long, showLoading: Boolean) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            NetHelper.logException(throwable)
            mutableLoading.value = false
        }
        viewModelScope.launchInScope(exceptionHandler) {
            if (showLoading) {
                mutableLoading.value = true
            }
            val resp = withContext(Dispatchers.IO) {

                val resp = NetHelper.apiService.getSkinStoreList(time)

                // The list is written to the database on the IO thread before the response is
                // returned; failed or empty responses leave the cached skins as they are.
                if (resp.isSuccessful) {
                    // 存入数据库
                    val skinList = resp.data?.skinList
                    if (!skinList.isNullOrEmpty()) {
                        AppDatabaseManager.updateSkin(skinList)
                    }
                }

                resp
            }
            mutableLoading.value = false
            if (resp.isSuccessful) {
                resp.data?.let {
                    // The server's latestGoodsStore value becomes the next sync time passed to
                    // loadSkins.
                    it.latestGoodsStore?.let { time ->
                        AppCache.setSkinSyncTime(time.toLong())
                    }
                    val skinList = it.skinList
                    if (!skinList.isNullOrEmpty()) {
                        // Example: if the shown list has skin A with newGoodsRed true, the new A
                        // gets true; skins not in the shown list keep the server's value.
                        val oldList = skinListLiveData.value
                        skinList.forEach { newSkin ->
                            oldList?.firstOrNull { oldSkin ->
                                oldSkin.skinId == newSkin.skinId
                            }?.let { oldSkin ->
                                newSkin.newGoodsRed = oldSkin.newGoodsRed
                            }
                        }
                        skinListLiveData.postValue(skinList.toMutableList())
                    }
                }
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    // 获取奖励
    private fun getReward(activity: BodiiSkinActivity, orderNo: String, skin: Skin) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            NetHelper.logException(throwable)
            activity.dismissDialog()
        }
        viewModelScope.launchInScope(exceptionHandler) {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.apiService.donate(mutableMapOf("tradeNo" to orderNo))
            }
            activity.dismissDialog()
            if (resp.isSuccessful) {
                // Resets the sync time to 0 and refetches everything without the loading
                // indicator, so the bought skin appears; that skin is then posted as selected.
                AppCache.setSkinSyncTime(0)
                getFromNet(0, false)
                selectedSkinLiveData.postValue(skin)
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    // 从本地读取皮肤列表后，从网络获取更新
    fun loadSkins(time: Long) {
        getFromCache()
        // The loading indicator shows only for a full load: time 0 shows it, time 5 does not.
        getFromNet(time, time <= 0)
    }

    fun markAllRed() {
        // Runs in a new IO scope not tied to viewModelScope, so the update keeps running after the
        // ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launchInScope {
            AppDatabaseManager.markAllRed()
        }
    }
}
