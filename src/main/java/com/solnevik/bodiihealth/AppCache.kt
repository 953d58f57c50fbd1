/*
 * Keeps the app's persisted settings and server payloads in five named SPUtils stores (fastConfig,
 * room, appConfig, user, globalConfig), and mirrors many of them in in-memory fields. Most setters
 * assign the field and then write the value as Gson JSON. Most getters return the field when it is
 * non-null; otherwise they read the JSON and decode it with Moshi or Gson. Only some getters
 * assign the decoded value back to the field. A few methods add logic on top of storage: the
 * rating prompt, the one-time fasting guide, the open counter and the per-day calorie list.
 * clear() resets memory through the setters before wiping three of the stores.
 */
package com.solnevik.bodiihealth

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnevik.bodiihealth.beans.DailyIntakeCalorieCache
import com.solnevik.bodiihealth.beans.EatingBean
import com.solnevik.bodiihealth.beans.FastBean
import com.solnevik.bodiihealth.beans.HealthPlanData
import com.solnevik.bodiihealth.beans.LastFastBean
import com.solnevik.bodiihealth.beans.LockingAppStep
import com.solnevik.bodiihealth.beans.PermissionStates
import com.solnevik.bodiihealth.beans.UnReadData
import com.solnevik.bodiihealth.beans.UserLimit
import com.solnevik.bodiihealth.beans.cache.RoomPosNewGoodsUnRead
import com.solnevik.bodiihealth.beans.resp.ConfigResp
import com.solnevik.bodiihealth.beans.resp.EmotionResp
import com.solnevik.bodiihealth.beans.resp.Group
import com.solnevik.bodiihealth.beans.resp.IpConfig
import com.solnevik.bodiihealth.beans.resp.IpInfoResp
import com.solnevik.bodiihealth.beans.resp.LockAppListResp
import com.solnevik.bodiihealth.beans.resp.LockAppTextItem
import com.solnevik.bodiihealth.beans.resp.RoomGarbageConfigResp
import com.solnevik.bodiihealth.beans.resp.RoomInfoResp
import com.solnevik.bodiihealth.beans.resp.RoomPositionResp
import com.solnevik.bodiihealth.beans.resp.TodayCalorieResp
import com.solnevik.bodiihealth.beans.resp.WaterSetting
import com.solnevik.bodiihealth.beans.room.RoomGoodsData
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.helper.MoshiHelper
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.formatPattern as format3
import java.io.IOException
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * A Kotlin object, so every field below is one process-wide instance. No method here is
 * synchronized.
 */
object AppCache {

    /**
     * In-memory copy of the sport list. Null means it has not been loaded yet or was set to null.
     */
    private var lockAppSportList: List<String>? = null

    fun getLockAppSportList(): List<String>? {
        // The store is read only while the field is null, so a value set here hides any later
        // change made directly to the store.
        lockAppSportList?.let { return it }
        return try {
            // Any failure in reading or parsing is caught by the catch below. That includes an
            // absent or unparsable entry, which yields a new empty mutable list. That list is not
            // cached, so the next call reads the store again.
            val gson = globalConfigStore().getString("lockAppSportList")
            val array = Moshi.Builder().build()
                .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
                .fromJson(gson) ?: mutableListOf()
            // The field is filled only after a successful parse.
            lockAppSportList = array
            array
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /**
     * Memory is updated before the write, so getLockAppSportList returns the new list even before
     * the store is read again.
     */
    fun setLockAppSportList(list: List<String>?) {
        lockAppSportList = list
        globalConfigStore().put("lockAppSportList", GsonUtils.toJson(list))
    }

    /**
     * Each store accessor goes through a Lazy, so the named SPUtils instance is created on first
     * use and reused after that.
     */
    fun fastStore() = fastConfigStoreLazy.value

    fun roomStore() = roomStoreLazy.value
    fun userStore() = userStoreLazy.value

    fun appConfigStore() = appConfigStoreLazy.value

    fun globalConfigStore() = globalConfigStoreLazy.value

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get a single instance
     * per name.
     */
    private val fastConfigStoreLazy: Lazy<SPUtils> = lazy { SPUtils.getInstance("fastConfig") }
    private val roomStoreLazy: Lazy<SPUtils> = lazy { SPUtils.getInstance("room") }
    private val appConfigStoreLazy: Lazy<SPUtils> = lazy { SPUtils.getInstance("appConfig") }
    private val userStoreLazy: Lazy<SPUtils> = lazy { SPUtils.getInstance("user") }
    private val globalConfigStoreLazy: Lazy<SPUtils> = lazy { SPUtils.getInstance("globalConfig") }

    /**
     * 是否显示过评分
     */
    fun setShowedRateApp(value: Boolean) {
        // Kept in globalConfigStore, which clear() does not wipe, so this flag outlives a clear.
        // shouldPromptRate returns false once it is true.
        globalConfigStore().put("showedRateApp", value)
    }

    fun isShowedRateApp(): Boolean {
        return globalConfigStore().getBoolean("showedRateApp", false)
    }


    /**
     * 是否显示过IP点击引导
     */
    fun setShowedIpClickGuide(value: Boolean) {
        globalConfigStore().put("showedIpClickGuide", value)
    }

    fun isShowedIpClickGuide(): Boolean {
        return globalConfigStore().getBoolean("showedIpClickGuide", false)
    }


    /**
     * 首页是否展示过
     */
    fun setHomeShown(value: Boolean) {
        // Written to globalConfigStore, so the flag is not removed by clear().
        globalConfigStore().put("homeShown", value)
    }

    /**
     * 首页断食引导: 还没断食过的用户只弹一次
     */
    fun shouldShowFastingGuide(): Boolean {
        // Check-and-set in one call. The first call for a user with no fasting returns true and
        // records the flag, and every later call returns false. The flag is in userStore, which
        // clear() wipes, so the guide can show once more after a clear.
        if (UserHelper.hasFasting() || userStore().getBoolean("showedFastingGuide", false)) return false
        userStore().put("showedFastingGuide", true)
        return true
    }


    fun setPlayedGarbageXianHuaAnim(value: Boolean) {
        // userStore is wiped by clear(), so the animation counts as unplayed again afterwards.
        userStore().put("playedGarbageXianHuaAnim", value)
    }

    /**
     * 是否播放过垃圾仙化动画
     */
    fun isPlayedGarbageXianHuaAnim(): Boolean {
        return userStore().getBoolean("playedGarbageXianHuaAnim", false)
    }


    fun setPlayedFastingXianHuaAnim(value: Boolean) {
        userStore().put("playedFastingXianHuaAnim", value)
    }

    /**
     * 是否播放过绝食仙化动画
     */
    fun isPlayedFastingXianHuaAnim(): Boolean {
        return userStore().getBoolean("playedFastingXianHuaAnim", false)
    }


    /**
     * 绝食期间是否开启锁APP开关
     */
    fun setOpenedLockAppDuringFasting(value: Boolean) {
        globalConfigStore().put("openedLockAppDuringFasting", value)
    }

    fun isOpenedLockAppDuringFasting(): Boolean {
        // Defaults to true: locking stays on until something stores false.
        return globalConfigStore().getBoolean("openedLockAppDuringFasting", true)
    }

    /**
     * 热量超标期间是否开启锁APP开关
     */
    fun setOpenedLockAppDuringCalorieOverLimit(value: Boolean) {
        globalConfigStore().put("openedLockAppDuringCalorieOverLimit", value)
    }

    fun isOpenedLockAppDuringCalorieOverLimit(): Boolean {
        // Also defaults to true when the key was never written.
        return globalConfigStore().getBoolean("openedLockAppDuringCalorieOverLimit", true)
    }


    fun setIpConfigs(list: List<IpConfig>?) {
        ipConfigs = list
        // Stored in roomStore, so clear() removes it.
        roomStore().put("ipConfig", GsonUtils.toJson(list))
    }

    private var ipConfigs: List<IpConfig>? = null

    fun getIpConfigs(): List<IpConfig>? {
        // When the field is null, the JSON in roomStore is decoded with Moshi. An absent or empty
        // entry gives null. A malformed entry lets Moshi's exception reach the caller, because
        // there is no try here.
        ipConfigs?.let { return it }
        val gson = roomStore().getString("ipConfig")
        if (gson.isNullOrEmpty()) return null
        return Moshi.Builder().build()
            .adapter<List<IpConfig>>(Types.newParameterizedType(List::class.java, IpConfig::class.java))
            .fromJson(gson)
    }


    fun setEmotion(value: EmotionResp?) {
        emotion = value
        val gson = GsonUtils.toJson(value)
        roomStore().put("emotion", gson)
    }

    private var emotion: EmotionResp? = null

    @Throws(IOException::class)
    fun getEmotion(): EmotionResp? {
        if (emotion != null) {
            return emotion
        }
        val gson = roomStore().getString("emotion")
        if (gson.isNullOrEmpty()) return null
        // The decoded value is cached, so later calls skip parsing until setEmotion replaces it.
        emotion = MoshiHelper.adapter(EmotionResp::class.java).fromJson(gson)
        return emotion
    }


    private var ipDataInfo: IpInfoResp? = null

    fun setIpDataInfo(it: IpInfoResp?) {
        ipDataInfo = it
        roomStore().put("ipDataInfo", GsonUtils.toJson(it))
    }

    fun getIpDataInfo(): IpInfoResp? {
        if (ipDataInfo != null) {
            return ipDataInfo
        }
        val gson = roomStore().getString("ipDataInfo")
        if (gson.isNullOrEmpty()) return null
        // There is no try here, so a parse failure propagates to the caller.
        return MoshiHelper.adapter(IpInfoResp::class.java).fromJson(gson)
    }


    private var skinSyncTime: Long? = null

    fun setSkinSyncTime(time: Long?) {
        skinSyncTime = time
        // SPUtils cannot store a null long, so null is written as 0. After setSkinSyncTime(null)
        // the field is null and the getter then reads back 0, not null.
        globalConfigStore().put("skinSyncTime", skinSyncTime ?: 0L)
    }


    fun getSkinSyncTime(): Long? {
        skinSyncTime?.let { return it }
        // When the key is absent the result is 0L, so once the field is null this getter never
        // returns null.
        return globalConfigStore().getLong("skinSyncTime", 0L)
    }


    private var unRead: UnReadData? = null


    fun getUnRead(): UnReadData? {
        unRead?.let { return it }
        val gson = roomStore().getString("unRead")
        if (gson.isNullOrEmpty()) {
            // With nothing stored, a fresh UnReadData with three false flags is returned. It is
            // not cached, so each call builds a new one until setUnRead writes real data.
            return UnReadData(
                false,
                false,
                false,
            )
        }
        unRead = MoshiHelper.adapter(UnReadData::class.java).fromJson(gson)
        return unRead
    }


    fun setUnRead(data: UnReadData?) {
        unRead = data
        val gson = GsonUtils.toJson(unRead)
        roomStore().put("unRead", gson)
    }


    private var bodyGuideClick: Boolean? = null

    fun getBodyGuideClick(): Boolean? {
        bodyGuideClick?.let { return it }
        // The boolean read from the store (false when absent) is cached. After that the store is
        // not read again.
        bodyGuideClick = globalConfigStore().getBoolean("bodyGuideClick", false)
        return bodyGuideClick
    }

    fun setBodyGuideClick(value: Boolean?) {
        bodyGuideClick = value
        // Null is stored as false. In memory it stays null, so the next get reloads false from the
        // store.
        globalConfigStore().put("bodyGuideClick", bodyGuideClick ?: false)
    }


    private var healthPlan: HealthPlanData? = null


    fun setTodayCalorie(value: TodayCalorieResp?) {
        todayCalorie = value
        userStore().put("todayCalorie", GsonUtils.toJson(value))
    }

    private var todayCalorie: TodayCalorieResp? = null


    fun getTodayCalorie(): TodayCalorieResp? {
        todayCalorie?.let { return it }
        // runCatching turns any read or parse failure into null. A missing entry also ends up
        // null, and the null result is cached in the field.
        todayCalorie = runCatching {
            GsonUtils.fromJson(userStore().getString("todayCalorie"), TodayCalorieResp::class.java)
        }.getOrNull()
        return todayCalorie
    }

    fun setHealthPlan(value: HealthPlanData?) {
        healthPlan = value
        userStore().put("healthPlan", GsonUtils.toJson(value))
    }

    private var eatingBean: EatingBean? = null

    fun setEatingBean(eatingBean: EatingBean?) {
        this.eatingBean = eatingBean
        // Written under the key "eatingConfig". getEatingBean reads the same key.
        userStore().put("eatingConfig", GsonUtils.toJson(this.eatingBean))
    }

    fun getEatingBean(): EatingBean? {
        eatingBean?.let {
            return it
        }

        return try {
            // Gson yields null for an absent entry, and that null is returned and stored in the
            // field.
            eatingBean = GsonUtils.fromJson(userStore().getString("eatingConfig"), EatingBean::class.java)
            eatingBean
        } catch (e: Exception) {
            // This default is returned only when parsing throws, and it is not cached.
            EatingBean("08:00", "", 0, 0, 0)
        }
    }

    fun getHealthPlan(): HealthPlanData? {
        healthPlan?.let { return it }
        // Reads under the key "healthPlan" with the same null-on-failure rule as getTodayCalorie.
        // The result is returned without being assigned to healthPlan.
        return runCatching {
            GsonUtils.fromJson(userStore().getString("healthPlan"), HealthPlanData::class.java)
        }.getOrNull()
    }

    private var roomInfo: RoomInfoResp? = null

    fun setRoomInfo(info: RoomInfoResp?) {
        roomInfo = info
        roomStore().put("roomInfo", GsonUtils.toJson(roomInfo))
    }

    fun getRoomInfo(): RoomInfoResp? {
        roomInfo?.let { return it }
        val gson = roomStore().getString("roomInfo")
        if (gson.isNullOrEmpty()) return null
        // Decoded with MoshiHelper without a try, so malformed JSON throws to the caller.
        return MoshiHelper.adapter(RoomInfoResp::class.java).fromJson(gson)
    }


    private var roomGoods: List<RoomGoodsData>? = null


    fun getRoomGoods(): List<RoomGoodsData>? {
        roomGoods?.let { return it }
        val gson = roomStore().getString("roomGoods")
        // There are two different empty results here. An absent or empty entry gives null, while
        // JSON that decodes to null gives an empty mutable list.
        if (gson.isNullOrEmpty()) return null
        return Moshi.Builder().build()
            .adapter<List<RoomGoodsData>>(Types.newParameterizedType(List::class.java, RoomGoodsData::class.java))
            .fromJson(gson) ?: mutableListOf()
    }


    fun setRoomGoods(list: List<RoomGoodsData>?) {
        roomGoods = list
        roomStore().put("roomGoods", GsonUtils.toJson(roomGoods))
    }

    private var roomPositions: List<RoomPositionResp>? = null


    fun getRoomPositions(): List<RoomPositionResp>? {
        roomPositions?.let { return it }
        // Written and read under the key "roomPositionConfig". It follows the same
        // null-versus-empty-list rule as getRoomGoods.
        val gson = roomStore().getString("roomPositionConfig")
        if (gson.isNullOrEmpty()) return null
        return Moshi.Builder().build()
            .adapter<List<RoomPositionResp>>(Types.newParameterizedType(List::class.java, RoomPositionResp::class.java))
            .fromJson(gson)
            ?: mutableListOf()
    }


    fun setRoomPositions(list: List<RoomPositionResp>?) {
        roomPositions = list
        roomStore().put("roomPositionConfig", GsonUtils.toJson(roomPositions))
    }

    /**
     * 房间垃圾配置
     */
    @Deprecated("暂时不用这个配置")
    var roomGarbageConfig: RoomGarbageConfigResp? = null
        /**
         * The custom getter uses the backing field as a memory cache and falls back to roomStore.
         * A malformed entry throws IOException, which the annotation declares.
         */
        @Throws(IOException::class)
        get() {
            if (field != null) {
                return field
            }
            val gson = roomStore().getString("roomGarbageConfig")
            if (gson.isNullOrEmpty()) return null

            return MoshiHelper.adapter(RoomGarbageConfigResp::class.java).fromJson(gson)
        }
        set(value) {
            // The setter keeps field and store in step. clear() assigns null through it.
            field = value
            roomStore().put("roomGarbageConfig", GsonUtils.toJson(value))
        }


    private var sysConfig: ConfigResp? = null

    fun setSysConfig(value: ConfigResp?) {
        sysConfig = value
        // A null value only clears memory; the old JSON stays in globalConfigStore. Example: after
        // setSysConfig(null), the next getSysConfig() decodes and returns the previous config
        // again. clear() does not call this setter.
        if (value != null) {
            globalConfigStore().put("sysConfig", GsonUtils.toJson(sysConfig))
        }
    }

    fun getSysConfig(): ConfigResp? {
        sysConfig?.let { return it }
        val gson =
            if (globalConfigStore().contains("sysConfig")) {
                globalConfigStore().getString("sysConfig")
            } else {
                ""
            }
        if (gson.isNullOrEmpty()) return null
        // A successful decode is cached. A malformed entry throws from Moshi, because there is no
        // try.
        sysConfig = MoshiHelper.adapter(ConfigResp::class.java).fromJson(gson)
        return sysConfig
    }

    private var protectedApp: Boolean? = null

    fun setProtectedApp(value: Boolean?) {
        protectedApp = value
        // Null is persisted as false, which changes the getter's result. Before any write,
        // getProtectedApp() is null; after setProtectedApp(null) it is false.
        globalConfigStore().put("protectedApp", protectedApp ?: false)
    }

    fun getProtectedApp(): Boolean? {
        protectedApp?.let { return it }
        // The getter has three states: null when the key was never written, otherwise the stored
        // boolean.
        protectedApp =
            if (globalConfigStore().contains("protectedApp")) {
                globalConfigStore().getBoolean("protectedApp", false)
            } else {
                null
            }
        return protectedApp
    }

    private var openedAppDate: String? = null

    fun getOpenedAppDate(): String? {
        openedAppDate?.let { return it }
        // The string read is cached even when no date was ever stored, so the store is read only
        // once per set.
        openedAppDate = globalConfigStore().getString("openedAppDate")
        return openedAppDate
    }

    fun setOpenedAppDate(openedAppDate: String?) {
        this.openedAppDate = openedAppDate
        // With a null value, the underlying SharedPreferences putString removes the key.
        globalConfigStore().put("openedAppDate", this.openedAppDate)
    }

    fun getOpenedAppCount(): Int {
        // Counts are raised by countAppOpen. shouldPromptRate needs at least 2.
        return globalConfigStore().getInt("openedAppCount", 0)
    }

    fun setOpenedAppCount(openedAppCount: Int) {
        globalConfigStore().put("openedAppCount", openedAppCount)
    }

    /**
     * 标记是否有新物品未读
     *
     * @param value 各房间未读位置列表
     */
    fun setGoodsUnRead(value: List<RoomPosNewGoodsUnRead>?) {
        goodsUnRead = value
        // Stored in roomStore, so clear() wipes it.
        roomStore().put("goodsUnRead", GsonUtils.toJson(goodsUnRead))
    }

    private var goodsUnRead: List<RoomPosNewGoodsUnRead>? = null

    fun getGoodsUnRead(): List<RoomPosNewGoodsUnRead>? {
        goodsUnRead?.let { return it }
        val gson = roomStore().getString("goodsUnRead")
        // With nothing stored, a default list is returned: room 1 with an empty, mutable position
        // list. It is not cached, so edits made to it by removePosition are lost on the next call.
        if (gson.isNullOrEmpty()) return listOf(RoomPosNewGoodsUnRead(1,ArrayList()))
        // Decoded data is cached in goodsUnRead. JSON that decodes to null becomes an empty
        // mutable list.
        goodsUnRead =
            Moshi.Builder().build()
                .adapter<List<RoomPosNewGoodsUnRead>>(Types.newParameterizedType(List::class.java, RoomPosNewGoodsUnRead::class.java))
                .fromJson(gson)
                ?: mutableListOf()
        return goodsUnRead
    }

    /**
     * 判断房间是否有新物品未读
     * @param roomNum 默认为当前房间
     */
    fun hasGoodsUnRead(roomNum: Int = RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1): Boolean {
        // The default room is the cached room number, or 1. Example: with stored [{roomNum 2,
        // positionId ["a"]}], hasGoodsUnRead(2) is true and hasGoodsUnRead(3) is false, because no
        // entry matches room 3.
        return getGoodsUnRead()?.find { it.roomNum == roomNum }?.positionId?.isNotEmpty() ?: false
    }

    /**
     * 判断某个位置是否有新物品未读
     * @param posId 位置ID
     * @param roomNum 默认为当前房间
     */
    fun hasPositionInRoom(posId: String, roomNum: Int= RoomHelper.getCachedRoomInfo()?.roomNumber?:1): Boolean {
        // True only if posId is in the room's list and is a non-empty string. Example: positionId
        // ["a","b"] with posId "b" gives true, and posId "c" gives false.
        return getGoodsUnRead()?.find { it.roomNum == roomNum }?.positionId?.find { it==posId }?.isNotEmpty()
            ?:false
    }


    /**
     * 删除单个位置的位置ID
     */
    fun removePosition(posId: String,roomNum: Int= RoomHelper.getCachedRoomInfo()?.roomNumber?:1) {
        // Removes the id from the list returned by getGoodsUnRead in memory only. The store is
        // rewritten only when setGoodsUnRead is called.
        getGoodsUnRead()?.find { it.roomNum == roomNum }?.positionId?.remove(posId)
    }

    /**
     * Spine动画-更新时间戳
     */
    fun setUpdateSpineTimestamp(timestamp: Long?) {
        updateSpineTimestamp = timestamp
        // Null is persisted as 0, so after a clear the getter returns 0 rather than its built-in
        // default.
        globalConfigStore().put("updateSpineTimestamp", updateSpineTimestamp ?: 0L)
    }

    /**
     * Spine动画-更新时间戳
     */
    private var updateSpineTimestamp: Long? = null

    fun getUpdateSpineTimestamp(): Long? {
        updateSpineTimestamp?.let { return it }
        // The fixed built-in value is used only when the key has never been written, and the
        // result is cached.
        updateSpineTimestamp = globalConfigStore().getLong("updateSpineTimestamp", 1773902909398L)
        return updateSpineTimestamp
    }

    /**
     * 设备id
     */
    fun setDeviceId(value: String) {
        globalConfigStore().put("deviceId", value)
    }

    /**
     * 设备id
     */
    fun getDeviceId(): String {
        // With no stored id, one is taken from DeviceUtils.getUniqueDeviceId() and persisted, so later calls return the
        // same value.
        val it = globalConfigStore().getString("deviceId", "")
        if (it.isNullOrEmpty()) {
            // The log call is made only on the path that generates a new id.
            PlanLogger.logTagged("获取deviceId", "daziplan")
            val oaid = DeviceUtils.getUniqueDeviceId()
            setDeviceId(oaid)
            return oaid
        } else {
            return it
        }
    }

    /**
     * 设备id
     */
    fun getDeviceIdOrEmpty(): String {
        // Unlike getDeviceId, this never calls DeviceUtils and never writes the store.
        val it = globalConfigStore().getString("deviceId", "")
        if (it.isNullOrEmpty()) {
            return ""
        } else {
            return it
        }
    }

    private var lockAppTextItems: List<LockAppTextItem>? = null

    fun getLockAppTextItems(): List<LockAppTextItem>? {
        lockAppTextItems?.let { return it }
        var jsonString = userStore().getString("lockAppText")
        if (jsonString.isNullOrEmpty()) {
            // When userStore has no entry, the JSON comes from the bundled string resource, so the
            // list is never empty only because nothing was downloaded.
            jsonString = App.getInstance().resources.getString(R.string.lock_app_text_config)
        }

        // The result is cached whether it came from the store or the resource. This parse has no
        // try, so malformed JSON throws. clear() does not reset this field.
        lockAppTextItems = Moshi.Builder().build().adapter<List<LockAppTextItem>>(
            Types.newParameterizedType(
                List::class.java,
                LockAppTextItem::class.java
            )
        ).fromJson(jsonString) ?: mutableListOf()

        return lockAppTextItems
    }

    fun setLockAppTextItems(value: List<LockAppTextItem>?) {
        lockAppTextItems = value
        // Kept in userStore, while the resource fallback used by the getter stays fixed.
        userStore().put("lockAppText", GsonUtils.toJson(lockAppTextItems))
    }

    /**
     * 设置锁定应用配置
     *
     * @param data 锁定应用配置数据
     */
    fun setLockAppConfig(data: LockAppListResp?) {
        lockAppConfig = data
        userStore().put("lockAppConfig", GsonUtils.toJson(lockAppConfig))
    }

    private var lockAppConfig: LockAppListResp? = null

    /**
     * 获取锁定应用配置
     *
     * @return 锁定应用配置数据
     */
    fun getLockAppConfig(): LockAppListResp? {
        lockAppConfig?.let { return it }
        // Any read or parse failure gives null, which is not cached. A successful read is cached,
        // including a null from an absent entry.
        return try {
            lockAppConfig = GsonUtils.fromJson(userStore().getString("lockAppConfig"), LockAppListResp::class.java)
            lockAppConfig
        } catch (e: Exception) {
            null
        }

    }

    private var lockingAppSteps: List<LockingAppStep>? = null

    /**
     * 获取锁定应用步骤配置
     *
     * @return 锁定应用步骤配置
     */
    fun getLockingAppSteps(): List<LockingAppStep>? {
        lockingAppSteps?.let { return it }
        // Kept in globalConfigStore under "lockAppStep". Absent or empty gives null; otherwise a
        // null decode becomes an empty mutable list. Moshi errors propagate.
        val gson = globalConfigStore().getString("lockAppStep")
        return if (gson.isNullOrEmpty()) {
            null
        } else {
            lockingAppSteps = Moshi.Builder().build().adapter<List<LockingAppStep>>(
                Types.newParameterizedType(
                    List::class.java,
                    LockingAppStep::class.java
                )
            ).fromJson(gson) ?: mutableListOf()
            lockingAppSteps
        }
    }

    fun setLockingAppSteps(value: List<LockingAppStep>?) {
        lockingAppSteps = value
        globalConfigStore().put("lockAppStep", GsonUtils.toJson(lockingAppSteps))
    }

    fun setPermissionStates(permissionStates: PermissionStates) {
        // Not mirrored in memory: each getPermissionStates call re-reads and re-parses this entry.
        globalConfigStore().put("permissionStatesKey", GsonUtils.toJson(permissionStates))
    }

    /**
     * 获取权限状态
     */
    fun getPermissionStates(): PermissionStates {
        // A new all-false object is returned when the entry is missing, decodes to null or fails
        // to parse.
        val default = PermissionStates(false, false, false, false)
        val data =
            try {
                GsonUtils.fromJson(
                    globalConfigStore().getString(("permissionStatesKey")),
                    PermissionStates::class.java
                )
            } catch (e: Exception) {
                null
            }
        if (data != null) {
            return data
        } else {
            return default
        }
    }

    /**
     * Once shouldPromptRate passes its first check, this flag becomes true and nothing shown
     * resets it. That allows at most one full rate check per process.
     */
    private var rateGuardActive: Boolean = false

    /**
     * 是否应该弹出评分弹窗
     */
    fun shouldPromptRate(): Boolean {
        if (isShowedRateApp()) return false
        // Set before the try, so even a check that throws or returns false uses up the single
        // evaluation for this process.
        if (rateGuardActive) return false
        rateGuardActive = true
        try {
            // Needs at least two counted opens. countAppOpen adds one per process, so the earliest
            // prompt comes on the second launch.
            if (getOpenedAppCount() < 2) return false
            val today = LocalDate.now()
            val todayStr = today.format3()
            val lastStr = getShowedRateAppDate()
            // With no stored date, today's date is stored and true is returned, so the first
            // eligible check always prompts.
            if (lastStr.isNullOrEmpty()) {
                setShowedRateAppDate(todayStr)
                return true
            }
            val showedRateDate = LocalDate.parse(
                getShowedRateAppDate(),
                DateTimeUtils.getFormatter(DateTimeUtils.getDatePattern())
            )
            // Counts whole days between the stored date and today. Example: a date stored three
            // days before today gives days = 3 and a prompt, while two days gives false.
            val days = ChronoUnit.DAYS.between(showedRateDate, LocalDate.now())
            if (days >= 3) {
                setShowedRateAppDate(todayStr)
                return true
            }
            return false
        } catch (_: Exception) {
            return false
        }
    }

    private var showedRateAppDate: String? = null

    fun getShowedRateAppDate(): String? {
        showedRateAppDate?.let { return it }
        // Cached after the first read. setShowedRateAppDate replaces both memory and store.
        showedRateAppDate = globalConfigStore().getString("showedRateAppDate")
        return showedRateAppDate
    }

    fun setShowedRateAppDate(showedRateAppDate: String?) {
        this.showedRateAppDate = showedRateAppDate
        globalConfigStore().put("showedRateAppDate", showedRateAppDate)
    }


    /**
     * 喝水设置
     */
    fun setWaterSetting(info: WaterSetting?) {
        waterSetting = info
        userStore().put("waterSetting", GsonUtils.toJson(waterSetting))
    }

    private var waterSetting: WaterSetting? = null

    fun getWaterSetting(): WaterSetting? {
        return try {
            // The cache check is inside the try, so only the Moshi read can fail. Any failure
            // gives null, and null is not cached.
            waterSetting?.let { return it }
            waterSetting = MoshiHelper.adapter(WaterSetting::class.java).fromJson(userStore().getString("waterSetting"))
            waterSetting
        } catch (e: Exception) {
            null
        }
    }

    fun setResultWordGroups(value: List<Group>?) {
        resultWordGroups = value
        userStore().put("iPResultWordConfig", GsonUtils.toJson(resultWordGroups))
    }

    private var resultWordGroups: List<Group>? = null

    fun getResultWordGroups(): List<Group>? {
        resultWordGroups?.let { return it }
        return try {
            val jsonString = userStore().getString("iPResultWordConfig")
            // Reads the key "iPResultWordConfig". A failure returns an empty list without caching,
            // so the store is retried on the next call.
            resultWordGroups = Moshi.Builder().build()
                .adapter<List<Group>>(Types.newParameterizedType(List::class.java, Group::class.java))
                .fromJson(jsonString)
                ?: mutableListOf()
            resultWordGroups
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    fun setWordGroups(value: List<Group>?) {
        wordGroups = value
        userStore().put("iPWordConfig", GsonUtils.toJson(wordGroups))
    }

    private var wordGroups: List<Group>? = null

    fun getWordGroups(): List<Group>? {
        wordGroups?.let { return it }
        return try {
            val jsonString = userStore().getString("iPWordConfig")

            // Same pattern under "iPWordConfig": success is cached, and failure gives an uncached
            // empty list.
            wordGroups =
                Moshi.Builder().build()
                    .adapter<List<Group>>(Types.newParameterizedType(List::class.java, Group::class.java))
                    .fromJson(jsonString)
                    ?: mutableListOf()
            wordGroups
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /**
     * 用户聊天次数限制
     */
    fun setUserChatLimit(limit: UserLimit?) {
        // There is no memory copy, so every get parses the stored JSON again.
        userStore().put("userChatLimit", GsonUtils.toJson(limit))
    }

    /**
     * 用户聊天次数获取
     */
    fun getUserChatLimit(): UserLimit? {
        val gson = userStore().getString("userChatLimit", "")
        // Gson returns null for an empty string, so a missing entry gives null. Malformed JSON
        // throws to the caller.
        return Gson().fromJson(
            gson,
            object : TypeToken<UserLimit?>() {}.type
        )
    }


    /**
     * 设置背景音乐缓存
     * @param enabled 是否启用背景音乐
     */
    fun setBackgroundMusicEnabled(enabled: Boolean) {
        userStore().put("backgroundMusicEnabled", enabled)
    }

    /**
     * 获取背景音乐开关
     * @return true-启用背景音乐
     */
    fun isBackgroundMusicEnabled(): Boolean {
        // Defaults to true: music plays until something stores false.
        return userStore().getBoolean("backgroundMusicEnabled", true)
    }

    /**
     * 获取音效开关
     * @return true-启用音效
     */
    fun isSoundEffectEnabled(): Boolean {
        return userStore().getBoolean("soundEffectEnabled", true)
    }

    /**
     * 设置音效开关
     * @param enabled 是否启用音效
     */
    fun setSoundEffectEnabled(enabled: Boolean) {
        userStore().put("soundEffectEnabled", enabled)
    }

    /**
     * 上次绝食列表缓存
     */
    fun setLastFastList(value: List<FastBean>) {
        userStore().put("last_fast_list", GsonUtils.toJson(value))
    }

    /**
     * 上次绝食列表缓存
     */
    fun getLastFastList(): List<FastBean> {
        // The default "[]" makes a missing entry an empty list instead of null. It lives in
        // userStore, so clear() empties it.
        val jsonString = userStore().getString("last_fast_list", "[]")
        val type = object : TypeToken<List<FastBean>>() {}.type
        return Gson().fromJson(jsonString, type)
    }

    /**
     * 绝食进度缓存
     */
    fun setNowFastList(value: List<FastBean>) {
        // Stored in fastStore, which clear() never wipes, so fasting progress outlives a clear,
        // unlike last_fast_list.
        fastStore().put("now_fast_list", GsonUtils.toJson(value))
    }

    /**
     * 绝食进度缓存
     */
    fun getNowFastList(): List<FastBean> {
        val jsonString = fastStore().getString("now_fast_list", "[]")
        val type = object : TypeToken<List<FastBean>>() {}.type
        return Gson().fromJson(jsonString, type)
    }

    /**
     * 远端上次绝食缓存
     */
    fun setRemoteLastFast(value: LastFastBean?) {
        fastStore().put("remote_last_fast", GsonUtils.toJson(value))
    }

    /**
     * 远端上次绝食缓存
     */
    fun getRemoteLastFast(): LastFastBean? {
        // An absent entry gives an empty string, which Gson turns into null.
        val jsonString = fastStore().getString("remote_last_fast", "")
        return Gson().fromJson(
            jsonString,
            object : TypeToken<LastFastBean?>() {}.type
        )
    }

    private var appOpenCounted = false

    fun countAppOpen() {
        // The flag makes repeated calls in one process add only one to the persisted count.
        if (appOpenCounted) return
        appOpenCounted = true
        setOpenedAppCount(getOpenedAppCount() + 1)
    }

    /**
     * APP是否对微信进行支付的开关
     */
    fun setPayWechat(value: Boolean) {
        globalConfigStore().put("isPayWechat", value)
    }

    /**
     * APP是否对微信进行支付的开关
     */
    fun isPayWechat(): Boolean {
        // Defaults to true when the switch was never written.
        return globalConfigStore().getBoolean("isPayWechat", true)
    }

    /**
     * 保存强制永久vip状态
     */
    fun setForceForeverVip(value: Boolean) {
        userStore().put("forceForeverVip", value)
    }

    /**
     * 是否强制更新为永久vip
     */
    fun isForceForeverVip(): Boolean {
        return userStore().getBoolean("forceForeverVip", false)
    }

    /**
     * 缓存每日进食热量
     */
    fun saveCalorieForDate(date: String, calorie: Int) {
        // runCatching swallows every failure, so a failed read or write silently leaves the stored
        // list as it was.
        runCatching {
            var list =
                getDailyIntakeCalories()

            // A missing or unreadable list starts a new one holding just this date.
            if (list.isNullOrEmpty()) {
                val default = mutableListOf<DailyIntakeCalorieCache>()
                default.add(DailyIntakeCalorieCache(date, calorie))
                list = default
            } else {
                // Dates match by exact string. Example: with [("A",500)], saving ("A",700)
                // replaces that entry, while saving ("B",300) appends a second entry.
                val index = list.indexOfFirst { it.date == date }
                if (index != -1 && list.lastIndex >= index) {
                    list[index] = DailyIntakeCalorieCache(date, calorie)
                } else {
                    list.add(DailyIntakeCalorieCache(date, calorie))

                }
            }

            // The whole list is written back each time. Entries are never removed here.
            userStore().put("dailyIntakeCalorie", GsonUtils.toJson(list))
        }
    }

    /**
     * 获取指定日期的缓存热量
     */
    fun getCalorieOfDate(date: String): Int? {
        // Null when there is no list or no entry whose date string matches exactly.
        return getDailyIntakeCalories()?.find { it.date == date }?.calorie
    }

    /**
     * 获取每日进食热量缓存
     */
    fun getDailyIntakeCalories(): MutableList<DailyIntakeCalorieCache>? {
        return try {
            // The !! turns a null parse result into an exception, so a missing entry and a
            // malformed one both become null.
            GsonUtils.fromJson<List<DailyIntakeCalorieCache>>(
                userStore().getString("dailyIntakeCalorie"),
                GsonUtils.getListType(DailyIntakeCalorieCache::class.java)
            )!!.toMutableList()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 保存今日进食热量（同时保存完整结构和缓存到每日列表）
     */
    fun saveTodayCalorie(resp: TodayCalorieResp?) {
        // A null response skips both saves, but the share-calorie refresh below still runs.
        if (resp != null) {
            setTodayCalorie(resp)
            // 同时缓存到每日热量列表
            val today = LocalDate.now().format3()
            // A missing hasEatCalorie is recorded as 0 for today.
            val eatCalorie = resp.hasEatCalorie ?: 0
            saveCalorieForDate(today, eatCalorie)
        }
        MealHelper.refreshShareCalories()
    }

    // 同意登录标记
    fun setAgreeLogin(value: Boolean) {
        // Stored in appConfigStore, which clear() wipes, so agreement must be given again after a
        // clear.
        appConfigStore().put("agreeLogin", value)
    }

    // 获取同意登录标记
    fun isAgreeLogin(): Boolean {
        return appConfigStore().getBoolean("agreeLogin", false)
    }

    /**
     * 读取全局配置中的布尔值
     */
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        // Uses the same globalConfigStore namespace as the named keys above. A caller key equal
        // to, say, "showedRateApp" reads that same entry.
        return globalConfigStore().getBoolean(key, defValue)
    }

    /**
     * 写入全局配置中的布尔值
     */
    fun putBoolean(key: String, value: Boolean) {
        // This write is not reflected in any memory field, so a key that has a cached getter keeps
        // returning its old value.
        globalConfigStore().put(key, value)
    }

    /**
     * 读取全局配置中的整数
     */
    fun getInt(key: String, defValue: Int): Int {
        return globalConfigStore().getInt(key, defValue)
    }

    /**
     * 写入全局配置中的整数
     */
    fun putInt(key: String, value: Int) {
        globalConfigStore().put(key, value)
    }

    /**
     * 清空缓存：重置内存缓存，并清空用户、应用配置和房间存储
     */
    fun clear() {
        // The setters run first so the memory fields are reset. Each one also writes a null or
        // zero entry.
        setRoomPositions(null)
        roomGarbageConfig = null
        setRoomInfo(null)
        setRoomGoods(null)
        setHealthPlan(null)
        setIpConfigs(null)
        setEmotion(null)
        setLockAppConfig(null)
        setIpDataInfo(null)
        // The writes to globalConfigStore (this one, lockAppStep, bodyGuideClick,
        // updateSpineTimestamp, openedAppDate, showedRateAppDate) survive, because that store is
        // not cleared below.
        setSkinSyncTime(null)
        setUnRead(null)
        setLockingAppSteps(null)
        setBodyGuideClick(null)
        setGoodsUnRead(null)
        setUpdateSpineTimestamp(null)
        setOpenedAppDate(null)
        setShowedRateAppDate(null)
        setEatingBean(null)
        setTodayCalorie(null)
        setWaterSetting(null)
        // Clearing the stores after the setters removes those writes for user, appConfig and room.
        // fastStore and globalConfigStore are kept. Memory copies with no setter call here, such
        // as sysConfig and lockAppTextItems, keep their values.
        userStore().clear()
        appConfigStore().clear()
        roomStore().clear()
    }
}
