/*
 * A confirmation dialog for buying a furniture item. showGoods records analytics, stores the goods
 * and position, fills in the title, icon and price label, and turns on the buy click. purchased
 * then sends the purchase request on the IO dispatcher and records the item in the local database
 * when the request succeeds. Back on the calling context it shows a coins toast, closes the dialog
 * and hands the goods to the success callback. The host activity's loading dialog is shown before
 * the request and dismissed either after the response or by PurchaseExceptionHandler if the
 * request throws.
 */
package com.solnevik.bodiihealth.dialog

import android.os.Bundle
import android.view.View
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.GoodsDataResp
import com.solnevik.bodiihealth.databinding.DialogBuyGoodsLayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ImageLoader
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.helper.formatCompactNumber
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.room.AppDatabaseManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import base.CoinBaseDialog
import com.solnevik.bodiihealth.widget.CoinsToast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * success receives the same goods instance that was passed to showGoods, after its acquiredAt has
 * been updated from the response.
 */
class BuyGoodsDialog(val ctx: NiceActivity<*>, private val success:(GoodsDataResp)->Unit):CoinBaseDialog(ctx){
    private val binding by DialogViewBinding(DialogBuyGoodsLayoutBinding::class.java)
    private var goods:GoodsDataResp ?= null
    /**
     * Empty means no position has been set yet, and purchased refuses to run until showGoods
     * assigns one.
     */
    private var positionId :String = ""
    /**
     * Returns 0 because onCreate sets the content from the view binding instead of a layout id.
     */
    override fun getLayoutId(): Int = 0

    // Back press is ignored; the dialog is closed only through its close button
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(bundle: Bundle?) {
        binding.closeIv.handleThrottledClick(listener = this::onCloseClicked)
    }
    private fun onCloseClicked(view: View){
        dismiss()
    }
    private fun onBuyClicked(view: View){
        purchased()
    }
    /**
     * Returns silently, without showing the loading dialog, when the furniture id is null or empty
     * or when no position has been set.
     */
    fun purchased(){
        val id = goods?.furnitureId
        if(id.isNullOrEmpty())return
        if(positionId.isEmpty())return
        // Dismissed at the end of the coroutine on the normal path, or by PurchaseExceptionHandler
        // when the request throws.
        ctx.showDialog()
        ctx.launchTiedToLifecycle(PurchaseExceptionHandler()) {
            val response = withContext(Dispatchers.IO) {
                val params = mapOf(
                    "roomNumber" to (goods?.roomNum ?: 1),
                    "furnitureId" to (goods?.furnitureId ?: ""),
                    "positionId" to positionId
                )
                val resp= NetHelper.apiService.purchaseFurniture(params)
                // The local database is updated only after the server accepts the purchase, and
                // this still runs on the IO dispatcher.
                if(resp.isSuccessful){
                        AppDatabaseManager.buyOrInstallGoods(goods?.furnitureId?:"")
                }
                resp
            }
            ctx.dismissDialog()
            if(response.isSuccessful){
                goods?.let {
                        // The acquisition time from the response is copied onto the held goods so
                        // the callback sees it.
                        it.acquiredAt = response.data?.acquiredAt
                        // The toast shows the item's price, or 0 when the price is null.
                        CoinsToast(goods!!.price ?: 0).show()
                        dismiss()
                        success.invoke( goods!!)
                    }
            }else{
                // On failure the dialog stays open and the server message is shown.
                ToastHelper.showShort(response.msg)
            }
        }
    }
    fun showGoods(goodsData: GoodsDataResp , positionId: String){
        AnalyticsTracker.trackUiLaunch("\u5bb6\u5177\u652f\u4ed8\u786e\u5b9a\u5f39\u7a97")
        show()
        // Analytics values default to 0 when price or cached tokens are missing and to an empty
        // string when no room is cached; the goods name is sent in the furniture id slot.
        val currentGold:Int=goodsData.price?:0
        val currentCache = UserHelper.loadUserCache()
        val balance = currentCache?.tokens ?:0
        val roomNumber = (RoomHelper.getCachedRoomInfo()?.roomNumber)?.toString()?:""
        val furnitureId  = goodsData.name?:""
        val isNewPos = goodsData.getLevelStr()
        AnalyticsTracker.trackFurniturePaymentConfirm(currentGold , balance, positionId , roomNumber, furnitureId ,isNewPos)
        this.positionId = positionId
        this.goods = goodsData
        binding.goodsTitleTv.text = goodsData.name
        ImageLoader.loadUrl(binding.imageView , goodsData.icon)

        // A null or zero price shows the free label; any other price is shown in compact number
        // form.
        binding.typeTv.text =   if(goodsData.price?:0 == 0) App.instance.getString(R.string.free_goods)  else  goodsData.price.formatCompactNumber()
        // The buy action is bound here rather than in initView, so a purchase only becomes
        // possible after goods are set.
        binding.bgView.handleThrottledClick(listener = this::onBuyClicked)
    }

    /**
     * Forwards any exception thrown in the purchase coroutine to NetHelper.handleError and
     * dismisses the loading dialog, so it is not left on screen.
     */
    private inner class PurchaseExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.handleError(exception)
            ctx.dismissDialog()
        }
    }
}
