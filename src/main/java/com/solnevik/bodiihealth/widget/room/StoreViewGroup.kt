/*
 * Shows the goods that can be placed at one room position as a list, and lets the user preview,
 * buy, install or remove an item there. Item clicks from StoreItemBinder take one of three paths.
 * Preview is local only. Install goes through notifyServer and then installGoods. Buy opens
 * BuyGoodsDialog, then the success dialog, then a detail fetch. The items list, uuidToIndex,
 * selectedIndex and usedIndex are shared state that each path keeps in step with adapter
 * notifications. setPosition and setData must be called before clicks can affect the room. Server
 * calls run in lifecycle-tied coroutines on Dispatchers.IO, then update the local database,
 * AppCache and the linked RoomGoodsViewGroup.
 */
package com.solnevik.bodiihealth.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.Furniture
import com.solnevik.bodiihealth.beans.resp.GoodsDataResp
import com.solnevik.bodiihealth.beans.resp.GoodsDetailResp
import com.solnevik.bodiihealth.beans.resp.Position
import com.solnevik.bodiihealth.databinding.LayoutRoomStoreBinding
import com.solnevik.bodiihealth.dialog.BuyGoodsDialog
import com.solnevik.bodiihealth.dialog.BuyGoodsSuccessDialog
import com.solnevik.bodiihealth.dialog.KeepsakeDetailsDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.room.AppDatabaseManager
import app.ui.binder.StoreItemBinder
import me.simple.nm.LoadingActivity
import me.simple.nm.NiceActivity
import event.ReGetPosGoodsEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The adapter is built on this exact list instance, so any change here must be followed by a
     * notify call on the adapter.
     */
    private val items = mutableListOf<GoodsDataResp>()
    /**
     * Maps furnitureId to its index in items; only setData rebuilds it, so a furnitureId not
     * present in the last setData is ignored by the selection and install paths.
     */
    private val uuidToIndex = mutableMapOf<String, Int>()
    /**
     * Both indexes hold -1 when nothing is selected or installed; setData resets them, and every
     * write through them checks the range against items first.
     */
    private var selectedIndex = -1//选中
    private var usedIndex = -1//使用


    private val adapter = MultiTypeAdapter(items)

    /**
     * A shared object passed as the payload of notifyItemChanged when only the selected or used
     * flag changes; updateGoodAfterBuyOrInstall passes the string "update" instead.
     */
    private val payloadUpdate = Any()
    /**
     * Only setPosition sets this; while it is null, requests and events fall back to an empty
     * positionId.
     */
    var position: Position? = null
        private set
    private var roomGoodsViewGroup: RoomGoodsViewGroup? = null

    private var buyGoodsDialog: BuyGoodsDialog? = null
    /**
     * Inflated into this view on first access; init touches it, so the layout exists once
     * construction finishes.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LayoutRoomStoreBinding.inflate(LayoutInflater.from(context), this)
    }
    /**
     * Confirming this dialog installs buyGoods, the item bought most recently, when there is one.
     */
    private val keepsakeDetailsDialog by lazy(LazyThreadSafetyMode.NONE) {
        KeepsakeDetailsDialog(context) {
            buyGoods?.let { installGoods(it) }
        }
    }
    /**
     * The buy callback sets buyGoods and clears goodsMemory; getGoodsMemory then refills
     * goodsMemory with the fetched detail.
     */
    private var buyGoods: GoodsDataResp? = null
    private var goodsMemory: GoodsDetailResp? = null
    /**
     * The third callback reuses an already fetched detail, copying the bought item's mark onto it.
     * If the fetch has not landed yet, it calls getGoodsMemory with showMemory true, which opens
     * the keepsake dialog once the fetch succeeds.
     */
    private val successDialog by lazy(LazyThreadSafetyMode.NONE) {
        BuyGoodsSuccessDialog<GoodsDataResp>(context, {
            AnalyticsTracker.trackUiClick("家具购买成功弹窗-确认按钮")
        }, {

        }, {
            if (goodsMemory != null) {
                goodsMemory?.mark = buyGoods?.mark ?: 0
                if (!keepsakeDetailsDialog.isShowing) {
                    keepsakeDetailsDialog.bindGoodsDetail(goodsMemory!!)
                }
            } else {
                buyGoods?.let { getGoodsMemory(it, true) }
            }
        })
    }

    /**
     * Writes an empty goods list for this position in the database, off the main thread, then
     * posts ReGetPosGoodsEvent so listeners reload that position. With no lifecycle owner, nothing
     * runs.
     */
    private fun afterBuyGoods() {
        val lifecycleOwner = this@StoreViewGroup.findViewTreeLifecycleOwner()
        lifecycleOwner?.launchTiedToLifecycle {
            withContext(Dispatchers.IO) {
                AppDatabaseManager.updatePosiGoods(
                    RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1, position?.positionId ?: "",
                    ArrayList()
                )
            }
            ReGetPosGoodsEvent(position?.positionId ?: "").post()
        }
    }

    init {
        // With nothing installed, the only thing to clear is a preview, and that happens locally
        // by showing emptyFurniture. With an item installed, removeFurniture asks the server
        // first.
        binding.tvRight.handleThrottledClick {
            AnalyticsTracker.trackUiClick("房间装扮-移除按钮")
            val installFurnitureId = roomGoodsViewGroup?.installGoods?.furnitureId
            if (installFurnitureId.isNullOrEmpty()) {
                if (roomGoodsViewGroup?.previewGoods != null) {
                    unableRemoveBtn()
                    roomGoodsViewGroup?.previewGoods(emptyFurniture)
                }
            } else removeFurniture(installFurnitureId)
        }
        // The binder takes three callbacks, in this order: preview click, install click (item and
        // adapter position) and buy click (item and adapter position).
        adapter.register(
            GoodsDataResp::class.java,
            StoreItemBinder({
                AnalyticsTracker.trackFurniturePreview(
                    position?.positionId ?: "",
                    (RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1).toString(),
                    it.name ?: "", it.getLevelStr()
                )
                // Passes 0 as the eighth argument, where installGoods passes it.acquiredAt.
                roomGoodsViewGroup?.previewGoods(
                    Furniture(
                        it.content,
                        it.furnitureId,
                        "",
                        it.icon,
                        it.name,
                        position?.positionId,
                        it.mark,
                        0,
                        position
                    )
                )
                //选中标记
                uuidToIndex[it.furnitureId]?.let { index ->
                    if (selectedIndex != -1 && selectedIndex != index) {
                        // The old selection is cleared only when it is a different row; clicking
                        // the same row again just re-marks it.
                        if (selectedIndex in 0..items.lastIndex) {
                            items[selectedIndex].selected = false
                            adapter.notifyItemChanged(selectedIndex, payloadUpdate)
                        }
                    }
                    items[index].selected = true
                    adapter.notifyItemChanged(index, payloadUpdate)
                    selectedIndex = index
                }
                // Enabled even when nothing is installed, so the remove button can clear this
                // preview.
                enableRemoveBtn()
            }, { it, i ->
                notifyServer(it) {
                    //更新buy状态
                    updateGoodAfterBuyOrInstall(it, i)
                    //通知房间更新
                    installGoods(it)
                }
            }, { goods, i ->
                val posi = position?.positionId ?: ""
                // The dialog is built once, on the first buy click made while the top activity is
                // a NiceActivity, and later clicks reuse it with the new goods. If the top
                // activity is anything else, the click shows nothing.
                if (buyGoodsDialog == null) {
                    val top = ActivityUtils.getTopActivity()
                    if (top is NiceActivity<*>) {
                        buyGoodsDialog = BuyGoodsDialog(top) {
                            AnalyticsTracker.trackUiLaunch("家具购买成功弹窗")
                            //更新buy状态
                            updateGoodAfterBuyOrInstall(it, i)
                            // buyGoods is set and goodsMemory cleared before the fetch starts, so
                            // the success dialog's callback cannot show a detail left from an
                            // earlier purchase. Passing false only caches the result.
                            buyGoods = it
                            goodsMemory = null
                            getGoodsMemory(it, false)
                            successDialog.showGoods(it, it.icon ?: "", it.name ?: "")
                            //更新房间货物
                            afterBuyGoods()
                        }
                        buyGoodsDialog?.showGoods(goods, posi)
                    }
                } else {
                    buyGoodsDialog?.showGoods(goods, posi)
                }
            })
        )
        // Row changes never resize the RecyclerView itself, so layout passes for its size are
        // skipped.
        binding.rvGoods.setHasFixedSize(true)
        binding.rvGoods.adapter = adapter
    }

    /**
     * 标记为使用中并安装到房间
     */
    private fun installGoods(it: GoodsDataResp) {
        // Outside the analytics call, nothing happens when the furnitureId is not in uuidToIndex.
        // Example: usedIndex 2, selectedIndex 4, install at index 4: row 2 loses used, row 4 gets
        // used, the selection stays, and both indexes end as 4.
        AnalyticsTracker.trackFurnitureInstall(
            position?.positionId ?: "",
            (RoomHelper.getCachedRoomInfo()?.currentRoomNumber ?: 1).toString(),
            it.name ?: "", it.getLevelStr()
        )
        uuidToIndex[it.furnitureId]?.let { index ->
            if (usedIndex != -1 && usedIndex != index) {
                if (usedIndex in 0..items.lastIndex) {
                    items[usedIndex].used = 0
                    adapter.notifyItemChanged(usedIndex, payloadUpdate)
                }
            }
            items[index].used = 1
            if (selectedIndex != -1 && selectedIndex != index) {
                if (selectedIndex in 0..items.lastIndex) {
                    items[selectedIndex].selected = false
                    adapter.notifyItemChanged(selectedIndex, payloadUpdate)
                }
            }
            items[index].selected = true
            adapter.notifyItemChanged(index, payloadUpdate)
            usedIndex = index
            selectedIndex = index
            enableRemoveBtn()
            val installGoods = Furniture(
                it.content,
                it.furnitureId,
                "",
                it.icon,
                it.name,
                position?.positionId,
                it.mark,
                it.acquiredAt,
                position
            )
            roomGoodsViewGroup?.updateGoods(installGoods)
            //本地更新房间物品
            val roomNum = RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1
            // The cache changes only if it already has an entry for this room number. The
            // furniture with the same positionId is replaced, or the new one is appended, and the
            // whole list is written back.
            val list = AppCache.getRoomGoods() ?: mutableListOf()
            val data = list.firstOrNull { it.roomNum == roomNum }

            if (data != null) {
                val mutableListOf = data.goods.furnitureList?.toMutableList() ?: mutableListOf()
                val indexOfFirst =
                    mutableListOf.indexOfFirst { it.positionId == position?.positionId }
                if (indexOfFirst != -1) {
                    mutableListOf[indexOfFirst] = installGoods
                } else {
                    mutableListOf.add(installGoods)
                }
                data.goods.furnitureList = mutableListOf
                AppCache.setRoomGoods(list)
            }
        }
    }

    /**
     * Sends setFurniture. On success, still on IO, it disables the previously used item in the
     * database, read from usedIndex before the callback moves it, and records the new one as
     * bought or installed. After that, function runs on the caller's context. A failed response
     * shows its msg as a toast; thrown errors go to NetHelper.handleError.
     */
    private fun notifyServer(it: GoodsDataResp, function: () -> Unit) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { ctx, throwable ->
            NetHelper.handleError(throwable)
        }
        this@StoreViewGroup.findViewTreeLifecycleOwner()
            ?.launchTiedToLifecycle(coroutineExceptionHandler) {

                val api = withContext(Dispatchers.IO) {
                    val apiService = NetHelper.apiService
                    val map = mapOf(
                        "furnitureId" to it.furnitureId,
                        "positionId" to it.positionId,
                        "roomNumber" to it.roomNum
                    )
                    val respApi = apiService.setFurniture(map)
                    if (respApi.isSuccessful()) {
                        if (usedIndex != -1 && usedIndex in 0..items.lastIndex) {
                            AppDatabaseManager.disableMyGoods(items[usedIndex].furnitureId ?: "")
                        }
                        AppDatabaseManager.buyOrInstallGoods(it.furnitureId ?: "")
                    }
                    respApi
                }
                if (api.isSuccessful()) {
                    function()
                } else {
                    ToastHelper.showShort(api.msg)
                }

            }
    }

    /**
     * Replaces the list in place, rebuilds the id index and marks the row that matches the room's
     * installed furnitureId as selected and used.
     */
    fun setData(items: List<GoodsDataResp>) {
        this.items.clear()
        this.items.addAll(items)
        uuidToIndex.clear()
        selectedIndex = -1
        usedIndex = -1
        val installFurnitureId = roomGoodsViewGroup?.installGoods?.furnitureId
        if (installFurnitureId.isNullOrEmpty()) {
            unableRemoveBtn()
        } else {
            enableRemoveBtn()
        }
        // Clears only the first item that arrived marked used, so the incoming flag does not
        // compete with the installed match. Example: A(used=1), B, installed B gives A.used=0,
        // B.used=1, and both indexes 1.
        items.firstOrNull { it.used == 1 }?.used = 0
        this.items.forEachIndexed { idx, item ->
            uuidToIndex[item.furnitureId ?: ""] = idx
            if (!installFurnitureId.isNullOrEmpty() && item.furnitureId == installFurnitureId) {
                item.selected = true
                item.used = 1
                selectedIndex = idx
                usedIndex = idx
            }
        }
        adapter.notifyDataSetChanged()
    }

    fun closeStore() {
        roomGoodsViewGroup?.closeStore()
    }

    /**
     * Sets the flag on the passed object rather than through usedIndex, and refreshes adapter
     * position i.
     */
    private fun updateGoodAfterBuyOrInstall(it: GoodsDataResp, i: Int) {
        //update buy状态
        it.used = 1
        adapter.notifyItemChanged(i, "update")
    }

    /**
     * Sends unsetFurniture with the current room number. On success it disables the item in the
     * database, then clears the room view, both flags and the cached entry for this position.
     */
    private fun removeFurniture(installFurnitureId: String) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { ctx, throwable ->
            NetHelper.handleError(throwable)
        }
        this@StoreViewGroup.findViewTreeLifecycleOwner()
            ?.launchTiedToLifecycle(coroutineExceptionHandler) {

                val api = withContext(Dispatchers.IO) {
                    val apiService = NetHelper.apiService
                    val map = mapOf(
                        "positionId" to (position?.positionId ?: ""),
                        "roomNumber" to (RoomHelper.getCachedRoomInfo()?.currentRoomNumber ?: 1)
                    )
                    val respApi = apiService.unsetFurniture(map)
                    if (respApi.isSuccessful()) {
                        AppDatabaseManager.disableMyGoods(installFurnitureId)
                    }
                    respApi
                }
                if (api.isSuccessful()) {
                    roomGoodsViewGroup?.previewGoods(emptyFurniture)
                    unableRemoveBtn()
                    // Each index is reset only when it still falls inside items; otherwise it is
                    // left as it was.
                    if (selectedIndex != -1) {
                        if (selectedIndex in 0..items.lastIndex) {
                            items[selectedIndex].selected = false
                            adapter.notifyItemChanged(selectedIndex, payloadUpdate)
                            selectedIndex = -1
                        }
                    }
                    if (usedIndex != -1) {
                        if (usedIndex in 0..items.lastIndex) {
                            items[usedIndex].used = 0
                            adapter.notifyItemChanged(usedIndex, payloadUpdate)
                            usedIndex = -1
                        }
                    }
                    roomGoodsViewGroup?.updateGoods(emptyFurniture)
                    //本地更新房间物品=置为全空
                    val roomNum = RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1
                    val list = AppCache.getRoomGoods() ?: mutableListOf()
                    val data = list.firstOrNull { it.roomNum == roomNum }

                    if (data != null) {
                        val mutableListOf =
                            data.goods.furnitureList?.toMutableList() ?: mutableListOf()
                        val indexOfFirst =
                            mutableListOf.indexOfFirst { it.positionId == position?.positionId }
                        // The cached entry stays in place with its id, icon and content set to
                        // null, so the position remains listed for this room.
                        if (indexOfFirst != -1) {
                            mutableListOf[indexOfFirst].furnitureId = null
                            mutableListOf[indexOfFirst].icon = null
                            mutableListOf[indexOfFirst].content = null
                        }
                        data.goods.furnitureList = mutableListOf
                        AppCache.setRoomGoods(list)
                    }
                } else {
                    ToastHelper.showShort(api.msg)
                }
            }
    }

    /**
     * Must be called before item clicks; until then previews and installs reach no room view and
     * fall back to an empty positionId.
     */
    fun setPosition(position: Position, roomGoodsViewGroup: RoomGoodsViewGroup) {
        this.position = position
        this.roomGoodsViewGroup = roomGoodsViewGroup
    }

    /**
     * Rebuilt on each access from the current position, with every content field null and mark and
     * acquiredAt set to 0.
     */
    private val emptyFurniture: Furniture
        get() {
            return Furniture(
                null, null, null, null, null, position?.positionId, 0, 0, position
            )
        }

    /**
     * With showMemory true, a loading dialog is shown on a LoadingActivity top activity and
     * dismissed on success, on failure and on a thrown error; the same flag makes a successful
     * fetch open the keepsake dialog. A successful fetch always stores the detail in the database
     * and in goodsMemory.
     */
    private fun getGoodsMemory(it: GoodsDataResp, showMemory: Boolean) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { ctx, throwable ->
            NetHelper.handleError(throwable)
            if (showMemory) (ActivityUtils.getTopActivity() as? LoadingActivity)?.dismissDialog()
        }
        if (showMemory) (ActivityUtils.getTopActivity() as? LoadingActivity)?.showDialog()
        this@StoreViewGroup.findViewTreeLifecycleOwner()
            ?.launchTiedToLifecycle(coroutineExceptionHandler) {
                val result = withContext(Dispatchers.IO) {
                    val apiService = NetHelper.apiService
                    val fetchResult = apiService.getFurnitureDetail(it.furnitureId ?: "", RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1)
                    // 成功才更新数据库，失败由外层统一 toast
                    if (fetchResult.isSuccessful()) {
                        fetchResult.data?.let { detail -> AppDatabaseManager.upsertGoodsDetail(detail) }
                    }
                    fetchResult
                }
                if (showMemory) (ActivityUtils.getTopActivity() as? LoadingActivity)?.dismissDialog()

                if (result.isSuccessful()) {
                    goodsMemory = result.data
                    if (showMemory) {
                        goodsMemory?.mark = buyGoods?.mark ?: 0
                        if (!keepsakeDetailsDialog.isShowing) {
                            keepsakeDetailsDialog.bindGoodsDetail(goodsMemory!!)
                        }
                    }
                } else {
                    ToastHelper.showShort(result.msg)
                }
            }
    }

    /**
     * The enabled and disabled states differ in isEnabled, text color and the start drawable; the
     * two methods are always switched as a pair.
     */
    private fun enableRemoveBtn() {
        binding.tvRight.let {
            it.isEnabled = true
            it.setTextColor(it.context.getColor(R.color.deep_green100))
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    it.context, R.drawable.icon_remove_good_enable
                ), null, null, null
            )
        }
    }

    private fun unableRemoveBtn() {
        binding.tvRight.let {
            it.isEnabled = false
            it.setTextColor(it.context.getColor(R.color.deep_green30))
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    it.context, R.drawable.icon_remove_good_unable
                ), null, null, null
            )
        }

    }
}
