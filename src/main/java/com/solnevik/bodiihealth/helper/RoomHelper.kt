/*
 * Holds process-wide room state for the home screen: layout positions per room number, the guide
 * flag, screen-scaled sizes, the current furniture and the cached skeleton animation files. Each
 * fetch method builds its own Main-thread scope and runs the request on the IO dispatcher.
 * Successful data is written into AppCache and the SparseArrays here, a failed result shows its
 * message as a toast, and thrown errors go to NetHelper.handleError. fetchRoomInfo hands back
 * cached room info first, then refreshes it and chains into fetchRoomConfig for the returned room
 * number. Lookups such as getFurnitureAndIcon only find positions once that chain has filled
 * positionsByRoom.
 */
package com.solnevik.bodiihealth.helper

import android.util.SparseArray

import cn.thinkingdata.analytics.TDAnalytics

import com.blankj.utilcode.util.ScreenUtils

import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.Furniture
import com.solnevik.bodiihealth.beans.resp.GarbagePositionResp
import com.solnevik.bodiihealth.beans.resp.IpConfig
import com.solnevik.bodiihealth.beans.resp.IpPosition
import com.solnevik.bodiihealth.beans.resp.Position
import com.solnevik.bodiihealth.beans.resp.RoomInfoResp
import com.solnevik.bodiihealth.beans.resp.RoomPositionResp
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import kotlin.math.ceil

import com.esotericsoftware.spine.android.AndroidSkeletonDrawable

import org.json.JSONObject

import event.IpInfoSaver

object RoomHelper {
    const val debounceMillis: Long = 300

    // 默认房间 id
    const val defaultRoomId: Int = 1

    // 动画名称
    const val standbyAnimName = "daiji"
    const val efficiencyAnimName = "jiaolv"
    const val flowerAnimName = "xianhua"
    const val switchAnimName = "qiehuan"


    // skin 名称
    const val skinPath: String = "skin/skin1"

    const val SLOT_ROOM: String = "rp-1-3"
    const val SLOT_NAME: String = "lp-1-14"
    const val SLOT_LEVEL_ICON: String = "lp-1-18"
    const val STATE_NONE: Int = 0
    const val STATE_ONE: Int = 1
    const val STATE_TWO: Int = 2
    const val STATE_THREE: Int = 3
    const val STATE_FOUR: Int = 4

    const val MODE_NONE: Int = 0
    const val MODE_ONE: Int = 1
    const val MODE_THREE: Int = 3

    const val ICON_SIZE_DP: Int = 88
    const val ICON_SIZE_PX: Int = ICON_SIZE_DP

    // atlas 缓存的文件路径
    private var cachedAtlasFiles: Pair<File, File>? = null

    /**
     * Starts null and changes only through setFurniture; getFurniture returns whatever was last
     * set.
     */
    private var furniture: Furniture? = null

    /**
     * 清理缓存文件引用，下次获取时重新加载
     */
    fun clearCachedFiles() {
        // The next loadAtlasFiles call checks the cache directory on disk again instead of
        // returning the remembered pair.
        cachedAtlasFiles = null
    }

    /**
     * Starts true, so isGuiding reports true until setGuiding(false) is called.
     */
    var enabled: Boolean = true

    /**
     * 首页引导(求助信 → 队长信物 → 家具展示)是否进行中, 即 enabled; 家具展示动画放完时置为 false。
     */
    fun isGuiding(): Boolean = enabled

    fun setGuiding(value: Boolean) {
        enabled = value
    }

    /**
     * Keyed by position id; getFurnitureAndIcon falls back to icon_default_first for any id not
     * listed here.
     */
    private val roomIconMap = mapOf(
        "rp-1-5" to R.drawable.icon_default_first,
        "rp-1-8" to R.drawable.icon_default_second,
        "rp-1-4" to R.drawable.icon_default_third,
        "rp-1-1" to R.drawable.icon_default_fourth,
        "rp-1-3" to R.drawable.icon_default_five,
        "rp-1-2" to R.drawable.icon_default_six,
        "rp-1-6" to R.drawable.icon_default_seven,
        "rp-1-7" to R.drawable.icon_default_eight
    )

    /**
     * Keyed by position id; getGarbageIcon falls back to icon_garbage1 for ids not listed.
     */
    val garbageIconMap = mapOf(
        "tp-1-1" to R.drawable.icon_garbage1,
        "tp-1-2" to R.drawable.icon_garbage2,
        "tp-1-3" to R.drawable.icon_garbage3,
        "tp-1-4" to R.drawable.icon_garbage4,
        "tp-1-5" to R.drawable.icon_garbage5,
        "tp-1-6" to R.drawable.icon_garbage6,
        "tp-1-7" to R.drawable.icon_garbage7,
        "tp-1-8" to R.drawable.icon_garbage8,
        "tp-1-9" to R.drawable.icon_garbage9,
        "tp-1-10" to R.drawable.icon_garbage10,
        "tp-1-11" to R.drawable.icon_garbage11,
        "tp-1-12" to R.drawable.icon_garbage12,
        "tp-1-13" to R.drawable.icon_garbage13,
        "tp-1-14" to R.drawable.icon_garbage14
    )


    /**
     * Keyed by room number and filled by fetchRoomConfig, first from AppCache and then from the
     * network; a later put for the same room replaces its list.
     */
    var positionsByRoom = SparseArray<List<Position>>()

    var ipPositionsByRoom = SparseArray<List<IpPosition>>()

    var garbagePositionsByRoom = SparseArray<List<GarbagePositionResp>>()

    /**
     * A value of 0f means the ratio has not been computed yet; see getScale.
     */
    private var screenScale = 0f

    // 获取scale
    fun getScale(): Float {
        // The 0f sentinel means "not yet computed"; the ratio is cached once, so a later change in
        // the value from ScreenUtils.getScreenWidth() is not picked up. The width is divided by a 393 baseline, so a
        // value of 786 gives a scale of 2.0.
        if (screenScale == 0f) {
            screenScale = ScreenUtils.getScreenWidth() / 393f
        }
        return screenScale
    }

    /**
     * 将输入 float 按屏幕比例转换并保留 float 精度
     */
    fun scaleFloat(v: Float): Float {
        // No rounding is applied, so 10f at a scale of 2.0 gives 20f.
        return (v * getScale())
    }

    fun scaleInt(v: Int): Int {
        // Rounds up rather than to nearest, so 10 at a scale of 1.05 gives 10.5, which becomes 11.
        return ceil(v * getScale()).toInt()
    }


    fun getCachedRoomInfo(): RoomInfoResp? {

        // When the cache is empty, a background fetch is started and null is returned at once.
        // AppCache is filled asynchronously, so only a later call can see the result.
        val roomInfoResp = AppCache.getRoomInfo() ?: run {
            // 无缓存时触发请求
            fetchRoomInfo(null)
            null
        }

        return roomInfoResp

    }

    /**
     * Returns null until fetchRoomConfig has stored positions for that room number.
     */
    fun getPositionsForRoom(roomNumber: Int): List<Position>? = positionsByRoom[roomNumber]

    /**
     * 根据 positionId 返回对应的垃圾图标资源 id
     */
    fun getGarbageIcon(posId: String): Int {
        return garbageIconMap[posId] ?: R.drawable.icon_garbage1
    }

    /**
     * 根据传入的 positionId，返回 (furnitureId, iconRes)
     * - furnitureId: 从 RoomInfoResp 的默认家具（若找不到则为空字符串）
     * - iconRes: 按照 posId 映射的资源 id（若未在映射中找到则使用默认图标）
     */
    fun getFurnitureAndIcon(posId: String): Pair<String, Int> {
        val roomInfo = getCachedRoomInfo()
        // Without cached room info this falls back to room 1, and the fetch just started has not
        // filled positionsByRoom yet, so furnitureId is usually "" on that path.
        val roomId = roomInfo?.currentRoomNumber ?: defaultRoomId
        val positions = getPositionsForRoom(roomId)
        // If several positions share the id, the first one in list order wins.
        val furnitureId = positions?.firstOrNull { it.positionId == posId }?.defaultFurniture ?: ""
        val iconRes = roomIconMap[posId] ?: R.drawable.icon_default_first
        return furnitureId to iconRes
    }

    fun fetchGarbageConfig() {
        CoroutineScope(Dispatchers.Main).launchInScope(
            CoroutineExceptionHandler { _, e ->
                NetHelper.handleError(e)
            }
        ) {
            val result = withContext(Dispatchers.IO) {
                NetHelper.getApiService().getRoomScoreConfig()
            }
            // On failure the previous AppCache.roomGarbageConfig is kept.
            if (result.isSuccessful) {
                AppCache.roomGarbageConfig = result.data
            } else {
                ToastHelper.showShort(result.msg)
            }
        }
    }

    fun fetchIpConfig(func: ((IpConfig) -> Unit)? = null) {
        CoroutineScope(Dispatchers.Main).launchInScope(
            CoroutineExceptionHandler { _, e ->
                NetHelper.handleError(e)
            }
        ) {
            val result = withContext(Dispatchers.IO) {
                NetHelper.getApiService().getIpConfig()
            }
            if (result.isSuccessful) {
                // A null or empty list leaves the previously cached configs untouched instead of
                // clearing them.
                if (!result.data?.list.isNullOrEmpty()) {
                    AppCache.setIpConfigs(result.data?.list)
                }
            } else {
                ToastHelper.showShort(result.msg)
            }
        }
    }

    fun fetchIpInfo() {
        CoroutineScope(Dispatchers.Main).launchInScope(
            CoroutineExceptionHandler { _, e ->
                NetHelper.handleError(e)
            }
        ) {
            val result = withContext(Dispatchers.IO) {
                NetHelper.getApiService().getIpInfo()
            }
            if (result.isSuccessful) {
                // Stored even when data is null, while IpInfoSaver is posted only for non-null
                // data.
                AppCache.setIpDataInfo(result.data)
                result.data?.let {
                    IpInfoSaver(it).post()
                }
            } else {
                ToastHelper.showShort(result.msg)
            }
        }
    }

    // 获取某一房间下位置id对应的角色位置信息
    fun getIpPositionsForRoom(roomId: Int) = ipPositionsByRoom[roomId]

    // 房间家具
    fun getFurniture(): Furniture? {
        return furniture
    }

    /**
     * 获取房间配置
     */
    fun fetchRoomConfig(
        roomId: Int = defaultRoomId,
        func: ((List<Position>, List<IpPosition>, List<GarbagePositionResp>) -> Unit)? = null
    ) {
        // Cached positions are replayed before the network call, so func can fire immediately and
        // then a second time after the request succeeds.
        val cachedList = AppCache.getRoomPositions() ?: ArrayList<RoomPositionResp>()
        if (cachedList.isNotEmpty()) {
            for (item in cachedList) {
                positionsByRoom.put(item.roomNumber, item.positionList)
                ipPositionsByRoom.put(item.roomNumber, item.lumiPositionList)
                garbagePositionsByRoom.put(item.roomNumber, item.trashList)
            }
            // The callback runs only when all three lists exist for roomId; otherwise nothing is
            // reported for this phase.
            if (positionsByRoom[roomId] != null && ipPositionsByRoom[roomId] != null && garbagePositionsByRoom[roomId] != null) {
                func?.let { it(positionsByRoom[roomId], ipPositionsByRoom[roomId], garbagePositionsByRoom[roomId]) }
            }
        }
        CoroutineScope(Dispatchers.Main).launchInScope(
            CoroutineExceptionHandler { _, e ->
                NetHelper.handleError(e)
            }
        ) {
            val result = withContext(Dispatchers.IO) {
                NetHelper.getApiService().getRoomPositionConfig()
            }
            if (result.isSuccessful) {
                // An empty roomList from the server leaves AppCache, the arrays and the callback
                // untouched.
                if (!result.data?.roomList.isNullOrEmpty()) {
                    AppCache.setRoomPositions(result.data?.roomList)
                    val list = result.data?.roomList ?: ArrayList()
                    for (item in list) {
                        positionsByRoom.put(item.roomNumber, item.positionList)
                        ipPositionsByRoom.put(item.roomNumber, item.lumiPositionList)
                        garbagePositionsByRoom.put(item.roomNumber, item.trashList)
                    }

                    if (positionsByRoom[roomId] != null && ipPositionsByRoom[roomId] != null && garbagePositionsByRoom[roomId] != null) {
                        func?.let { it(positionsByRoom[roomId], ipPositionsByRoom[roomId], garbagePositionsByRoom[roomId]) }
                    }

                }
            } else {
                ToastHelper.showShort(result.msg)
            }
        }
    }

    /**
     * 从接口获取房间信息
     */
    fun fetchRoomInfo(roomNumber: Int?, func: ((RoomInfoResp) -> Unit)? = null) {
        val roomInfo = AppCache.getRoomInfo()
        // With no explicit room and a cached value, func receives the cache immediately before the
        // refresh.
        if (roomNumber == null && roomInfo != null) {
            func?.invoke(roomInfo)
        }
        CoroutineScope(Dispatchers.Main).launchInScope(
            CoroutineExceptionHandler { _, e ->
                NetHelper.handleError(e)
            }
        ) {

            // Starting async and awaiting it at once suspends until the IO call finishes, like
            // withContext.
            val async = async(Dispatchers.IO) {
                NetHelper.getApiService().getRoomInfo(roomNumber)
            }
            val result = async.await()
            if (result.isSuccessful) {
                // Positions are refreshed for the room the server returned, or room 1 if it
                // returned none. This happens on every success, including explicit room requests,
                // and no callback is passed.
                fetchRoomConfig(result.data?.roomNumber ?: defaultRoomId)
                if (roomNumber == null) {
                    val jsonObject = JSONObject()
                    // Records the trash count as an analytics user property, only for the
                    // current-room request.
                    jsonObject.put("trash_total", result.data?.trashNum)
                    TDAnalytics.userSet(jsonObject)
                    AppCache.setRoomInfo(result.data)
                    // func is called again only when the fresh data differs from the cached copy,
                    // so a caller already served from cache gets no duplicate for unchanged data.
                    if (roomInfo == null || !roomInfo.isContentEqual(result.data)) {
                        result.data?.let {
                            func?.invoke(it)
                        }
                    }
                } else {
                    // An explicit room request neither reads nor writes AppCache; the result goes
                    // only to func.
                    func?.invoke(result.data!!)
                }
            } else {
                ToastHelper.showShort(result.msg)
            }
        }
    }

    /**
     * 获取 Atlas 和骨骼数据
     */
    fun getAtlasBundle(): AndroidSkeletonDrawable? {
        // Returns null when either file is missing; otherwise the drawable is built from the atlas
        // and skeleton files.
        val files = loadAtlasFiles()?:return null
        return AndroidSkeletonDrawable.fromFile(files.first, files.second)
    }

    /**
     * 加载 Atlas 文件
     */
    fun loadAtlasFiles(): Pair<File, File>? {
        // 如果已经缓存了文件，直接返回
        if (cachedAtlasFiles != null) return cachedAtlasFiles

        // 从应用的缓存目录中加载文件
        val atlasFile = File(StorageDirs.cacheDir(App.appContext()), "bodii.atlas.txt")
        // Both files are looked up in the app cache directory on every call until both are found.
        val skelFile = File(StorageDirs.cacheDir(App.appContext()), "bodii.skel.bytes")

        // 如果文件不存在，返回 null
        if (!atlasFile.exists() || !skelFile.exists()) {
            // A missing file is not remembered, so a later call checks the disk again.
            return null
        }

        // 缓存文件并返回
        cachedAtlasFiles = atlasFile to skelFile
        // Once cached, a later deletion of the files goes unnoticed until clearCachedFiles is
        // called.
        return cachedAtlasFiles
    }

    /**
     * The three requests run independently with no ordering between them; fetchRoomInfo also
     * triggers fetchRoomConfig on success.
     */
    fun refreshAll() {
        fetchIpInfo()
        fetchRoomInfo(null)
        fetchIpConfig(null)
    }

    fun clearState() {
    }

    /**
     * 设置房间家具
     */
    fun setFurniture(value: Furniture?) {
        // Passing null clears the current furniture.
        furniture = value
    }
}
