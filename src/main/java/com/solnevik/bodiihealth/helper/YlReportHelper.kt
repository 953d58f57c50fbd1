/*
 * Holds one tracker from YfTrackerSdk, which is created on first use and shared by every later
 * call. init builds the SDK config and registers a listener. That listener forwards failing result
 * codes to AnalyticsTracker.trackYfSlsError and sends install attribution to the backend. The
 * login, logout, property and event wrappers each run inside runCatching and pass any exception to
 * CrashReporter instead of throwing. On failure the trackEvent variants return null.
 */
package com.solnevik.bodiihealth.helper

import com.blankj.utilcode.util.GsonUtils
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.yftracker.YfSDKConfig
import com.solnevik.yftracker.YfStatusCode
import com.solnevik.yftracker.YfTrackerSdk
import com.solnevik.yftracker.entity.ASDKState
import com.solnevik.yftracker.entity.AttributeResult
import com.solnevik.yftracker.entity.BDConfig
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.helpers.DataDescription
import com.solnevik.yftracker.interf.ITrackerApi
import com.solnevik.yftracker.interf.ITrackerListener
import com.solnevik.yftracker.util.FormatJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.HashMap
import java.util.Locale

/**
 * 数据上报工具类
 */
object YlReportHelper {
    const val TAG = "YlReportHelper"
    
    /**
     * 中台日志TAG
     */
    const val SDK_LOG_TAG = "YlReportHelper.FY_SDK_LOG"

    /**
     * 固定不上报的SDK回调结果码
     */
    const val DEFAULT_IGNORED_CODE = 11

    /**
     * 要过滤的sdk回调的上报结果
     */
    private var ignoredResultCode: Int = 0

    /**
     * Kotlin's default lazy is synchronized, so several threads calling getTrackerApi at once
     * still create only one tracker.
     */
    private val trackerLazy: Lazy<ITrackerApi> = lazy {
        createTrackerApi()
    }

    /**
     * 创建TrackerApi
     */
    private fun createTrackerApi(): ITrackerApi {
        val tracker = YfTrackerSdk.INSTANCE.create()
        return tracker
    }

    /**
     * 获取TrackerApi
     */
    fun getTrackerApi(): ITrackerApi {
        return trackerLazy.value
    }

    /**
     * 获取上报SDK的distinctId
     */
    fun getDistinctId(): String {
        // When the SDK has no distinct id yet, callers receive an empty string instead of null.
        return getTrackerApi().getDistinctId() ?: ""
    }

    /**
     * 设置要过滤的sdk回调的上报结果
     *
     * @param ignoredResultCode
     */
    fun setIgnoredResultCode(ignoredResultCode: Int) {
        // Until this is called the field is 0, so onASDKCallBack drops result codes 0 and 11.
        YlReportHelper.ignoredResultCode = ignoredResultCode
    }

    /**
     * 获取要过滤的sdk回调的上报结果
     */
    fun getIgnoredResultCode(): Int {
        return ignoredResultCode
    }

    /**
     * YF上报SDK初始化
     *
     * @param TdDistinctId TD的distinctId
     */
    fun init(TdDistinctId: String) {
        PlanLogger.logTagged("初始化扶摇", TAG)
        // Any failure in setup is passed to CrashReporter and not rethrown, so init never
        // crashes the caller.
        runCatching {
            // A missing tracker key becomes an empty string. trimEnd removes every trailing slash,
            // so a base URL ending in "api//" is passed as ending in "api".
            val config = YfSDKConfig.instance(AppConfig.getTrackerKey() ?: "")
                .setAppId("YOUR_APP_ID")
                .setHostUrl(NetHelper.baseUrl.trimEnd('/'))
                .setTdDistinctId(TdDistinctId)
                .logEnable(false)
            // SDK logging is turned off in both the main config and its BD sub-config.
            val bdConfig = BDConfig()
            bdConfig.enableLog = false
            config.bdConfig = bdConfig
            getTrackerApi().init(App.getInstance(), config, object : ITrackerListener {
                override fun onASDKCallBack(state: ASDKState) {
                    PlanLogger.logTagged(
                        "onLogSdkCallBack: resultCode=${state.resultCode}\nreqId=${state.reqId}" +
                                "\nerrorMessage=${state.errorMessage}\nlogBytes=${state.logBytes}" +
                                "\ncompressedBytes=${state.compressedBytes}", TAG
                    )
                    // 过滤的结果码不上报
                    if (state.resultCode != getIgnoredResultCode() && state.resultCode != DEFAULT_IGNORED_CODE) {
                        // Key names must stay the same as in the onTrackCallBack map below,
                        // because both go through trackYfSlsError.
                        val map = HashMap<String, Any?>()
                        map["result"] = state.resultCode
                        map["log_bytes"] = state.logBytes
                        map["compressed_bytes"] = state.compressedBytes
                        map["req_id"] = state.reqId
                        map["message"] = state.errorMessage
                        map["config_name"] = ""
                        // Only this map carries haveReceiveConfig; the map built in
                        // onTrackCallBack does not include it.
                        map["haveReceiveConfig"] = state.haveReceiveConfig
                        // For example, with ignoredResultCode set to 5, codes 5 and 11 are
                        // skipped, while any other code such as 3 reaches this call.
                        AnalyticsTracker.trackYfSlsError(map)
                    }
                }

                override fun onActiveCallBack(result: AttributeResult) {
                    // The network report runs in a coroutine on the IO dispatcher, so the callback
                    // does not wait for it. A null result is sent as an empty reportStr.
                    CoroutineScope(Dispatchers.IO).launchInScope {
                        NetHelper.getApi().reportInstallAttribution(mapOf("reportStr" to (result.result ?: "")))
                    }
                    PlanLogger.logTagged("onActiveCallBack--" + GsonUtils.toJson(result), TAG)
                }

                override fun onTrackCallBack(status: StatusEntity, extras: Any?) {
                    PlanLogger.logTagged(
                        "onTrackCallBack: status.code = ${status.code}, status.msg = ${status.msg}, extras:${extras?.toString()}",
                        TAG
                    )
                    // A status is reported unless its code equals ADD_LOG_SUCCESS's code or it
                    // equals INIT_SUCCESS. The early return means reported failures never reach
                    // the mode check or the extras logging below.
                    if (status.code != YfStatusCode.ADD_LOG_SUCCESS.code && status != YfStatusCode.INIT_SUCCESS) {
                        val map = HashMap<String, Any?>()
                        map["result"] = status.code
                        map["log_bytes"] = ""
                        map["compressed_bytes"] = ""
                        map["req_id"] = ""
                        map["message"] = status.msg
                        map["config_name"] = ""
                        AnalyticsTracker.trackYfSlsError(map)
                        return
                    }
                    // The mode is read from the config captured when init ran. In DEBUG_ONLY mode
                    // the extras are not formatted or logged.
                    if (config.mode == YfSDKConfig.ModeEnum.DEBUG_ONLY) {
                        PlanLogger.logTagged("YfSDKConfig mode is DEBUG_ONLY, 数据只记录，不会上报到中台", SDK_LOG_TAG)
                        return
                    }
                    if (extras != null) {
                        PlanLogger.logTagged(FormatJson.format(extras.toString()), SDK_LOG_TAG)
                    }
                }
            })
        }.onFailure {
            // Any exception thrown while building the config or inside the SDK's init call ends up
            // here, so init returns normally.
            CrashReporter.reportException(it)
        }
    }

    /**
     * 登录
     *
     * @param uid 用户id
     */
    fun login2(uid: String) {
        // LoginHelper calls this with the user id converted to a string.
        runCatching {
            getTrackerApi().login(uid)
        }.onFailure {
            CrashReporter.reportException(it)
        }
    }

    /**
     * 登出
     */
    fun logout() {
        runCatching {
            getTrackerApi().logout()
        }.onFailure {
            CrashReporter.reportException(it)
        }
    }

    /**
     * 设置用户属性
     */
    fun userSet(params: Map<String, Any>) {
        runCatching {
            getTrackerApi().userSet(params)
        }.onFailure {
            CrashReporter.reportException(it)
        }
    }

    /**
     * 设置公共属性
     */
    fun setSuperProperties(params: Map<String, Any>) {
        runCatching {
            getTrackerApi().setSuperProperties(params)
        }.onFailure {
            CrashReporter.reportException(it)
        }
    }

    /**
     * 上报事件，事件名转为小写
     */
    fun trackEvent(event: String): DataDescription? {
        // Locale.ROOT gives the same lowercase name on every device locale; for example,
        // "OPEN_APP" always becomes "open_app".
        return runCatching {
            getTrackerApi().trackEvent(event.lowercase(Locale.ROOT))
        }.onFailure {
            CrashReporter.reportException(it)
        }.getOrNull()
    }

    /**
     * 上报带参数的事件，事件名转为小写
     */
    fun trackEvent(event: String, value: Map<String, Any>): DataDescription? {
        // Only the event name is lowercased; the keys and values in the map are passed to the SDK
        // unchanged.
        return runCatching {
            getTrackerApi().trackEvent(event.lowercase(Locale.ROOT), value)
        }.onFailure {
            CrashReporter.reportException(it)
        }.getOrNull()
    }
}
