/*
 * Implements the tracker API as a single process-wide object. init must run once, in the main
 * process. It picks the app id, with the user config taking priority over the manifest meta-data,
 * and sets up preferences, common properties, ASDK, the DataHandle queue and the lifecycle
 * callback, in that order, before it marks the SDK as initialized. Each tracking call wraps a name
 * and properties in a DataDescription tagged as dt_track, dt_pre_track, dt_auto_track or
 * dt_user_event and passes it to mDataHandle; while that handle is null, the listener gets
 * INIT_HANDLE_DATA_FAILED instead. Timed events live in mTrackTimer, whose monitor also serializes
 * init, and the background and foreground hooks shift each timer's fields.
 */
package com.solnevik.yftracker

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.SystemClock

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ProcessUtils
import com.solnevik.yftracker.asdk.ASDKConfig
import com.solnevik.yftracker.asdk.ASDKManager
import com.solnevik.yftracker.entity.AttributeResult
import com.solnevik.yftracker.entity.EventTimer
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.helpers.AttributeHelper
import com.solnevik.yftracker.helpers.CommonPropertyHelper
import com.solnevik.yftracker.helpers.DataDescription
import com.solnevik.yftracker.helpers.DataHandle
import com.solnevik.yftracker.interf.DynamicSuperPropertiesTracker
import com.solnevik.yftracker.interf.ITrackerApi
import com.solnevik.yftracker.interf.ITrackerListener
import com.solnevik.yftracker.protobuf.StsAuthResponseDto
import com.solnevik.yftracker.util.PfKeys
import com.solnevik.yftracker.util.PreferenceUtil
import com.solnevik.yftracker.util.PropertyUtils
import com.solnevik.yftracker.util.YfLogUtil

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * sdk 核心业务动作实现
 */
object YfTrackerSDKImpl : ITrackerApi {
    val TAG = "YfTrackerSDK"
    private var mDynamicSuperPropertiesTracker: DynamicSuperPropertiesTracker? = null

    var mtoken: String? = null

    /**
     * Insertion-ordered map from event name to its running timer. Every access in this object
     * holds its monitor, and init uses the same lock.
     */
    val mTrackTimer: MutableMap<String, EventTimer> = LinkedHashMap()
    /**
     * Becomes true only at the end of a successful init. getDistinctId and getDeviceId return ""
     * until then.
     */
    var mIsInitialized: AtomicBoolean = AtomicBoolean(false)

    //当前配置的appid
    // 用户初始化传入的值优先级更高
    // 优先用户设置的参数
    private fun getAppId(appIdFromUser: String?, appIdFromManifest: String): String = if (appIdFromUser.isNullOrEmpty()) appIdFromManifest else appIdFromUser
    /**
     * Reads the YF_APP_ID meta-data entry. A missing key gives "none", and any exception gives "".
     * init treats both as having no manifest app id.
     */
    private fun getAppId(context: Context): String {
        val packageManager: PackageManager = context.packageManager
        try {
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            // If the application has no meta-data bundle, this dereference throws, and the catch
            // turns that into the "" result.
            val info: String = applicationInfo.metaData.getString("YF_APP_ID", "none")
            return info
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Same as a tracked event with no properties.
     */
    override fun trackEvent(eventName: String): DataDescription = trackEvent(eventName, null)

    /**
     * 统计事件作为入口
     */
    override fun trackEvent(eventName: String, properties: Map<String, Any>?): DataDescription {
        // A fresh ordered copy, so the queued event does not share the caller's map. Null or empty
        // input gives an empty map.
        val props: MutableMap<String, Any> = LinkedHashMap()
        if (!properties.isNullOrEmpty()) {
            props.putAll(properties)
        }

        val dataDescription = DataDescription(
            "dt_track", eventName,
            props
        )

        try {
            // The event is queued only when init has created the handle. Otherwise the listener is
            // told, with the current main-process flag, and any exception from addLog is
            // swallowed.
            mDataHandle?.let {
                mDataHandle?.addLog(dataDescription)
            } ?: run {
                mITrackerListener?.onTrackCallBack(YfStatusCode.INIT_HANDLE_DATA_FAILED, "isMainProcess = ${ProcessUtils.isMainProcess()}")
            }
        } catch (e: Throwable) {

        }

        // Returned even when the event was not queued.
        return dataDescription
    }

    val dynamicSuperPropertiesTracker: DynamicSuperPropertiesTracker?
        get() = mDynamicSuperPropertiesTracker

    override fun setDynamicSuperPropertiesTracker(dynamicSuperPropertiesTracker: DynamicSuperPropertiesTracker) {
        mDynamicSuperPropertiesTracker = dynamicSuperPropertiesTracker
    }

    /**
     * The preset events below differ only by their '#' name, and all go through handlePreEvent
     * without any property validation.
     */
    override fun uiLaunch(properties: Map<String, Any>) {
        handlePreEvent("#ui_launch", properties)
    }

    override fun uiClick(properties: Map<String, Any>) {
        handlePreEvent("#ui_click", properties)
    }

    override fun userLogin(properties: Map<String, Any>) {
        handlePreEvent("#user_login", properties)
    }

    override fun adEvent(properties: Map<String, Any>) {
        handlePreEvent("#ad_event", properties)
    }

    override fun orderEvent(properties: Map<String, Any>) {
        handlePreEvent("#order_event", properties)
    }


    /**
     * Properties that fail the name check are dropped and reported as PROPERTY_ERROR. Null passes
     * the check and is forwarded as is.
     */
    override fun setSuperProperties(properties: Map<String, Any>?) {
        if (!checkProperty(properties)) return
        CommonPropertyHelper.setCustomProperties(properties)
    }


    /**
     * The user events share one path and differ only in the DataType tag stored on the
     * description.
     */
    override fun userSet(properties: Map<String, Any>) {
        handleUserEvent(DataType.USER_SET.type, properties)
    }

    override fun userSetOnce(properties: Map<String, Any>) {
        handleUserEvent(DataType.USER_SET_ONCE.type, properties)
    }

    override fun userAdd(properties: Map<String, Any>) {
        handleUserEvent(DataType.USER_ADD.type, properties)
    }

    /**
     * Only stores the flag; getFlushRightNow returns it.
     */
    override fun setFlushRightNow(enable: Boolean) {
        enableFlushRightNow = enable
    }

    override fun getDistinctId(): String {
        if (!mIsInitialized.get()) {
            return ""
        }
        return IdsManager.mDistinctId
    }

    override fun getDeviceId(): String? {
        if (!mIsInitialized.get()) {
            return ""
        }
        return CommonPropertyHelper.getDeviceId()
    }

    /**
     * Adds #account_id and #solnevik_did only when non-empty, so after logout or before an id
     * exists those keys are left out. Unlike the id getters, this does not check initialization.
     */
    override fun getPresetProperties(): Map<String, Any> {
        @Suppress("UNCHECKED_CAST")
        val preProperties = CommonPropertyHelper.currentBaseProperties() as MutableMap<String, Any>
        val accountID = PreferenceUtil.getString("#account_id")
        if (accountID.isNotEmpty()) {
            preProperties["#account_id"] = accountID
        }
        val distinctId = IdsManager.mDistinctId
        if (distinctId.isNotEmpty()) {
            preProperties["#solnevik_did"] = distinctId
        }
        return preProperties
    }

    override fun getSDKVersion(): String = "1.0.6"

    /**
     * The account id persists in preferences; logout writes "", which getPresetProperties treats
     * as absent.
     */
    override fun login(accountId: String) {
        PreferenceUtil.put("#account_id", accountId)
    }

    override fun logout() {
        PreferenceUtil.put("#account_id", "")
    }

    override fun isInitialized(): Boolean {
        return mIsInitialized.get()
    }

    override fun init(
        application: Application, yfConfig: YfSDKConfig,
        trackCallBack: ITrackerListener?,
    ) {
        // Any other process gets INIT_ERROR and nothing is set up.
        if (!ProcessUtils.isMainProcess()) {
            trackCallBack?.onTrackCallBack(
                StatusEntity(YfStatusCode.INIT_ERROR,
                    "请在主进程中初始化，若主进程正常初始化，请忽略此错误")
            )
            return
        }

        val context = application.applicationContext
        // Holding this lock makes the initialized check and the set at the end one step, so a
        // second or concurrent init call gets the INIT_ERROR "already initialized" callback.
        synchronized(mTrackTimer) {
            runCatching {

                if (mIsInitialized.get()) {
                    trackCallBack?.onTrackCallBack(
                        StatusEntity(YfStatusCode.INIT_ERROR,
                            "SDK 已经初始化，请勿重复调用！")
                    )
                } else {
                    val appIdFromManifest = getAppId(context)
                    val appIdFromUser = yfConfig.appId

                    // Example: manifest "none" with user "abc" passes, and appId becomes "abc".
                    // Manifest "" with a null user value reports INIT_ERROR_NO_APP_ID and returns
                    // before any state is touched.
                    if ((appIdFromManifest.isEmpty() || appIdFromManifest == "none")
                        && appIdFromUser.isNullOrEmpty()
                    ) {
                        trackCallBack?.onTrackCallBack(YfStatusCode.INIT_ERROR_NO_APP_ID)
                        return@runCatching
                    }

                    val appId = getAppId(appIdFromUser, appIdFromManifest)

                    // 首先赋值给全局持有context的类
                    PreferenceUtil.init(context)
                    // The listener and config are stored early, so the helpers below and activeApp
                    // can report through them.
                    mITrackerListener = trackCallBack
                    mYfSDKConfig = yfConfig

                    CommonPropertyHelper.setChannel(yfConfig.channel ?: "")

                    // 初始化 ASDK
                    val asdkConfig = ASDKConfig()
                    ASDKManager.INSTANCE.initAliSDK(context, asdkConfig, trackCallBack)

                    // The resolved app id is saved under #app_key after PreferenceUtil.init, which
                    // has to run first.
                    PreferenceUtil.put("#app_key", appId)
                    // 获取系统信息 完成获取公共属性的参数
                    CommonPropertyHelper.getSystemInfo(context)

                    // 主进程都会走这里
                    mDataHandle = DataHandle.getInstance(context)

                    // 安装事件处理
                    trackInstallApp()

                    // 主进程都会走这里
                    (context.applicationContext as Application)
                        .registerActivityLifecycleCallbacks(mAppLifecycleCallback)

                    // Reached only if every step above returned normally. If any step throws,
                    // control goes to onFailure and the flag stays false.
                    mIsInitialized.set(true)
                }
            }.onFailure {
                // The exception message is passed to the listener with SDK_CODE_ERROR.
                trackCallBack?.onTrackCallBack(
                    StatusEntity(YfStatusCode.SDK_CODE_ERROR,
                        "sdk init 方法代码调用异常：${it.message}")
                )
            }
        }
    }

    /**
     * 采用在子协程里运行
     */
    private fun launchIoScope(block: suspend CoroutineScope.() -> Unit) {
        // Each call creates its own IO scope. An Exception from the block is logged, and the scope
        // is cancelled once the block ends.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                block()
            } catch (e: Exception) {
                YfLogUtil.w(TAG, "call", e)
                e.printStackTrace()
            }
            this.cancel()
        }
    }

    /**
     * 事件处理
     */
    private fun handlePreEvent(eventName: String, properties: Map<String, Any>) {
        if (mDataHandle != null) {
            mDataHandle?.addLog(DataDescription("dt_pre_track", eventName, properties))
        } else {
            mITrackerListener?.onTrackCallBack(YfStatusCode.INIT_HANDLE_DATA_FAILED)
        }
    }

    /**
     * [autoTrack]需要写入autoTrack标识
     */
    fun autoTrack(eventName: String, properties: Map<String, Any>) {
        if (mDataHandle != null) {
            mDataHandle?.addLog(DataDescription("dt_auto_track", eventName, properties))
        } else {
            mITrackerListener?.onTrackCallBack(YfStatusCode.INIT_HANDLE_DATA_FAILED)
        }
    }

    /**
     * 处理用户信息事件
     */
    private fun handleUserEvent(type: String, properties: Map<String, Any>) {
        if (mDataHandle != null) {
            // User events carry an empty event name; the type set next is what tells them apart.
            val dataDescription = DataDescription("dt_user_event", "", properties)
            // 用于区分用户事件类型
            dataDescription.dataType = type
            mDataHandle?.addLog(dataDescription)
        } else {
            mITrackerListener?.onTrackCallBack(YfStatusCode.INIT_HANDLE_DATA_FAILED)
        }
    }

    /**
     * 关闭日志上报
     */
    override fun closeReport() {
        YfLogUtil.w(TAG, "关闭日志上报-closeReport")
        // Only sets the flag. This method never clears it.
        closeReport = true
    }

    /**
     * 处理元数据字段名，如果不符合要求采用打印异常过滤
     */
    fun checkProperty(properties: Map<String, Any>?): Boolean {
        // A null map counts as valid, so callers forward it unchanged.
        if (properties == null) return true
        // The map is converted to a JSONObject so PropertyUtils can check its keys.
        return if (!PropertyUtils.checkProperty(JSONObject(properties))) {
            mITrackerListener?.onTrackCallBack(YfStatusCode.PROPERTY_ERROR)
            false
        } else {
            true
        }
    }

    /**
     * 检查事件名字段，如果不符合要求采用打印异常过滤
     * @param eventName eventName
     */
    fun checkEventName(eventName: String?): Boolean {
        // An invalid name is logged with the naming rule and reported as RECORD_ERROR, and the
        // caller gets false.
        if (PropertyUtils.isInvalidName(eventName)) {
            YfLogUtil.w(TAG,
                "$eventName isInvalidName, " + "事件名称, 以字母开头，只能包含：数字，小写字母和下划线“_”，长度最大为50个字符，"
                        + "建议一个功能模块一个事件，行为通过属性拆分")
            mITrackerListener?.onTrackCallBack(YfStatusCode.RECORD_ERROR)
            return false
        }
        return true
    }

    fun timeEvent(eventName: String) {
        // The start time is taken on the calling thread, so the delay in reaching the IO thread is
        // not counted.
        val startTime = SystemClock.elapsedRealtime()
        launchIoScope {
            try {
                // An invalid name is only logged at verbose level; the timer is still stored.
                if (PropertyUtils.isInvalidName(eventName)) {
                    YfLogUtil.v(TAG,
                        "YfTrackerSDK, timeEvent event name[" + eventName + "]")
                }
                // Calling this again for the same name replaces the old timer, which restarts it.
                synchronized(mTrackTimer) { mTrackTimer.put(eventName, EventTimer(TimeUnit.SECONDS, startTime)) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The timer is fetched and removed under the lock, so each timer is used once. An unknown name
     * gives (0.0, 0.0).
     */
    fun getEventDuration(eventName: String, elapsedTime: Long): Pair<Double, Double> {
        val eventTimer: EventTimer?
        synchronized(mTrackTimer) {
            eventTimer = mTrackTimer.get(eventName)
            mTrackTimer.remove(eventName)
        }

        var eventDuration = 0.0
        var eventBackgroundDuration = 0.0

        eventTimer?.let {
            eventDuration = it.duration(elapsedTime).toDouble()
            eventBackgroundDuration = it.backgroundDuration.toDouble()
        }
        return Pair(eventDuration, eventBackgroundDuration)
    }

    /**
     * For each timer, adds the time since startTime to backgroundDuration and resets startTime.
     * Example: startTime 1000, now 4000, backgroundDuration 500 gives 3500 and startTime 4000.
     */
    fun appBecomeActive() {
        synchronized(mTrackTimer) {
            try {
                for (entry in mTrackTimer.entries) {
                    entry.let {
                        it.value?.let { timer ->
                            val duration = timer.backgroundDuration +
                                    (SystemClock.elapsedRealtime() - timer.startTime)
                            timer.startTime = SystemClock.elapsedRealtime()
                            timer.backgroundDuration = duration
                        }
                    }
                }
            } catch (e: Exception) {
                YfLogUtil.i(TAG, "appBecomeActive error:" + e.message)
            }
        }
    }

    /**
     * For each timer except YF_APP_END, adds the time since startTime to eventAccumulatedDuration
     * and resets startTime. Combined with appBecomeActive, the next interval is then counted as
     * background time.
     */
    fun appEnterBackground() {
        synchronized(mTrackTimer) {
            try {
                for (entry in mTrackTimer.entries) {
                    entry.let {
                        // 过滤 YF_APP_END
                        if (AutoTrackEvent.YF_APP_END.eventName != it.key.toString()) {
                            it.value?.let { timer ->
                                timer.eventAccumulatedDuration +=
                                    (SystemClock.elapsedRealtime() - timer.startTime)
                                timer.startTime = SystemClock.elapsedRealtime()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                YfLogUtil.i(TAG, "appEnterBackground error:" + e.message)
            }
        }
    }

    /**
     * A single lazily created instance, registered with the Application during init.
     */
    val mAppLifecycleCallback: YfLifecycleCallback by lazy { YfLifecycleCallback() }

    /**
     * 内部安装事件
     */
    private fun trackInstallApp() {
        val key = AutoTrackEvent.YF_APP_INSTALL
        // The install event fires only while no positive timestamp is stored. The default -1 means
        // it was never recorded.
        if (PreferenceUtil.getLong(key.eventName, -1L) > 0) return
        val curTime = System.currentTimeMillis()
        // The timestamp is stored before tracking, so a later init does not send the install event
        // again.
        PreferenceUtil.put(key.eventName, curTime)//记录时间
        autoTrack(key.eventName, LinkedHashMap())
    }

    /**
     * Stays null until init reaches DataHandle.getInstance. The tracking methods check it to
     * decide whether to queue or report.
     */
    @SuppressLint("StaticFieldLeak")
    var mDataHandle: DataHandle? = null

    var mITrackerListener: ITrackerListener? = null

    var mYfSDKConfig: YfSDKConfig? = null

    //标记是否主动关闭日志上报过
    var closeReport: Boolean = false

    //是否立即上传到服务端
    var enableFlushRightNow: Boolean = false

    //设置是否上报初始化异常, 默认为上报
    var isReportSdkInitError: Boolean = true

    /**
     * 激活应用，配置为空时回调初始化错误
     */
    fun activeApp(context: Context, getActiveEnable: Boolean = true, dto: StsAuthResponseDto? = null) {
        // Needs the config stored by init; without it, INIT_ERROR is reported. With
        // getActiveEnable false, the call only logs.
        YfLogUtil.w(TAG, "后台激活开关：getActiveEnable =$getActiveEnable")
        mYfSDKConfig?.let {
            if (getActiveEnable) {
                AttributeHelper.activeApp(context, it, dto)
            } else {
                YfLogUtil.w(TAG, "activeApp, severEnable = false，不调用激活")
            }
        } ?: mITrackerListener?.onTrackCallBack(StatusEntity(YfStatusCode.INIT_ERROR, "YfSDKConfig 初始化配置为空"))
    }

    override fun getFlushRightNow(): Boolean = enableFlushRightNow

    override fun getActiveAppResult(): AttributeResult? {
        // Reads the cached activation JSON. An empty cache gives null, and a parse failure reports
        // SDK_CODE_ERROR and also gives null.
        val resultCache = PreferenceUtil.getString(PfKeys.ACTIVE_INFO)
        return kotlin.runCatching {
            if (resultCache.isEmpty()) {
                return@runCatching null
            } else {
                GsonUtils.fromJson(resultCache, AttributeResult::class.java)
            }
        }.getOrElse {
            mITrackerListener?.onTrackCallBack(StatusEntity(YfStatusCode.SDK_CODE_ERROR, "getActiveAppResult 方法异常"))
            null
        }
    }

}
