/*
 * Sends a one-time app activation report for attribution and starts the ad attribution SDKs before
 * it. activeApp returns at once if a stored flag shows an activation response was already handled.
 * Otherwise it makes sure an OAID is set, then picks which SDKs to start: from the app's
 * YfSDKConfig when no StsAuthResponseDto is given, or from the server switches in it. After a
 * configured delay on the main looper, it builds a request from md5-hashed device identifiers and
 * posts it. The response is saved to preferences and passed to the tracker listener, and failures
 * at each stage reach that listener as status codes rather than exceptions.
 */
package com.solnevik.yftracker.helpers

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import bdcallback.BDConvertCallback
import bdconfig.BDInitConfig
import bdconvert.BDConvertSdk
import bdprovider.DeviceIdProvider
import com.blankj.utilcode.util.GsonUtils
import com.google.protobuf.Value
import com.qq.gdt.action.ChannelType
import com.qq.gdt.action.GDTAction
import com.solnevik.yftracker.Constant
import com.solnevik.yftracker.IdsManager
import com.solnevik.yftracker.YfSDKConfig
import com.solnevik.yftracker.YfStatusCode
import com.solnevik.yftracker.YfTrackerSDKImpl
import com.solnevik.yftracker.asdk.ASDKManager
import com.solnevik.yftracker.entity.AttributeResult
import com.solnevik.yftracker.entity.BDConfig
import com.solnevik.yftracker.entity.CustomChannelType
import com.solnevik.yftracker.entity.CustomChannelType.*
import com.solnevik.yftracker.entity.GDTConfig
import com.solnevik.yftracker.protobuf.ActiveAppRequestDto
import com.solnevik.yftracker.protobuf.Common
import com.solnevik.yftracker.protobuf.DeviceData
import com.solnevik.yftracker.protobuf.FusionAttr
import com.solnevik.yftracker.protobuf.StsAuthResponseDto
import com.solnevik.yftracker.protobuf.User
import com.solnevik.yftracker.util.EncryptUtils
import com.solnevik.yftracker.util.PfKeys
import com.solnevik.yftracker.util.PreferenceUtil
import com.solnevik.yftracker.util.YfLogUtil
import okhttp3.Request
import org.json.JSONObject
import unnamed.Protos
import unnamed.ResponseOuterClass

object AttributeHelper {
    val TAG = "ActiveAppHelper"
    /**
     * Fallback used for null identifiers and null error messages, so request fields and callback
     * messages built here hold an empty string instead of null.
     */
    val DEFAULT_EMPTY_VALUE = ""
    val GDT_ACTION = "GDTAction"
    val BDA_SIGNAL = "BDASignal"

    /**
     * Starts each SDK only when its config object in YfSDKConfig is non-null. The activation call
     * is always scheduled, even when neither SDK is configured.
     */
    private fun activeAppWithAppParams(config: YfSDKConfig, context: Context) {
        with(config) {
            if (bdConfig != null) {
                this@AttributeHelper.initBDConvertSDK(
                    context.applicationContext as Application,
                    bdConfig ?: BDConfig()
                )
            }
            if (gdtConfig != null) {
                this@AttributeHelper.initGDTActionSDK(context.applicationContext as Application, gdtConfig)
            }
            // The task runs on the main thread whatever thread called in,
            // afterOtherSDKIntDelayTimeForActive milliseconds after the SDK init calls above have
            // returned.
            Handler(Looper.getMainLooper()).postDelayed({
                this@AttributeHelper.toActiveAppToFY(context, config)
            }, afterOtherSDKIntDelayTimeForActive)
        }
    }

    /**
     * Server flags decide which SDKs start, not the app config. BD falls back to a default
     * BDConfig when the app gave none. GDT gets the config as it is, so a null one ends in
     * GDT_PARAMS_NULL_WARNING inside initGDTActionSDK.
     */
    private fun activeAppWithServerSwitch(
        dto: StsAuthResponseDto,
        context: Context,
        config: YfSDKConfig,
    ) {
        with(dto) {
            if (getInitOceanSdk()) this@AttributeHelper.initBDConvertSDK(
                context.applicationContext as Application,
                config.bdConfig ?: BDConfig()
            )
            if (getInitTencentSdk()) this@AttributeHelper.initGDTActionSDK(
                context.applicationContext as Application,
                config.gdtConfig
            )
            Handler(Looper.getMainLooper()).postDelayed({
                this@AttributeHelper.toActiveAppToFY(context, config)
            }, config.afterOtherSDKIntDelayTimeForActive)
        }
    }

    /**
     * A null dto means there are no server switches, so the app parameters decide. Only
     * synchronous failures are caught here, such as the Application cast or an exception from
     * initBDConvertSDK, which has no guard of its own. The delayed activation task catches its own
     * failures.
     */
    internal fun toActiveApp(context: Context, config: YfSDKConfig, dto: StsAuthResponseDto?) {
        runCatching {
            if (dto == null) activeAppWithAppParams(config, context)
            else activeAppWithServerSwitch(dto, context, config)
        }.onFailure {
            YfTrackerSDKImpl.mITrackerListener?.onActiveCallBack(
                AttributeResult(
                    YfStatusCode.SDK_CODE_ERROR,
                    "toActiveApp create request failed, ${it.message ?: DEFAULT_EMPTY_VALUE}",
                    null
                )
            )
        }
    }

    /**
     * 激活归因调用接口
     */
    internal fun toActiveAppToFY(context: Context, config: YfSDKConfig) {
        // This guard covers only building and queueing the request. Response handling has its own
        // runCatching inside the callback.
        runCatching {

            val common = Common(
                CommonPropertyHelper.getAppId(),
                report_time = System.currentTimeMillis(),
                pkg = CommonPropertyHelper.getBundleId() ?: DEFAULT_EMPTY_VALUE,
            )

            // 设备标识取md5，为空时传空字符串
            val imei = if (!CommonPropertyHelper.getMImei().isNullOrEmpty()) {
                EncryptUtils.md5(CommonPropertyHelper.getMImei() ?: DEFAULT_EMPTY_VALUE)
            } else DEFAULT_EMPTY_VALUE
            // activeApp sets config.oaid before this runs. When the OAID lookup returned null it
            // is an empty string, and the field stays empty rather than holding the md5 of an
            // empty string.
            val oaid = if (!config.oaid.isNullOrEmpty()) {
                EncryptUtils.md5(config.oaid ?: DEFAULT_EMPTY_VALUE)
            } else DEFAULT_EMPTY_VALUE
            val deviceId = if (!CommonPropertyHelper.getDeviceId().isNullOrEmpty()) {
                EncryptUtils.md5(CommonPropertyHelper.getDeviceId() ?: DEFAULT_EMPTY_VALUE)
            } else DEFAULT_EMPTY_VALUE

            // A single-element list. Values missing on the device become empty strings, and the OS
            // type field is always the literal "android".
            val devices = listOf(
                DeviceData(
                    imei,
                    oaid,
                    deviceId,
                    CommonPropertyHelper.getUserAgent(context) ?: DEFAULT_EMPTY_VALUE,
                    CommonPropertyHelper.getMDeviceModel() ?: DEFAULT_EMPTY_VALUE,
                    CommonPropertyHelper.getMOsName() ?: DEFAULT_EMPTY_VALUE,
                    "android",
                    solnevik_did = IdsManager.mDistinctId,
                    distinct_id = config.tdDistinctId ?: DEFAULT_EMPTY_VALUE,
                    brand = CommonPropertyHelper.getMBrand() ?: DEFAULT_EMPTY_VALUE,
                )
            )

            // FusionAttr receives the device id as returned by CommonPropertyHelper, without the
            // md5 applied to DeviceData above.
            val req = ActiveAppRequestDto(
                common,
                devices,
                User(System.currentTimeMillis()),
                FusionAttr(CommonPropertyHelper.getDeviceId() ?: DEFAULT_EMPTY_VALUE),
            )

            // The DTO is serialized to JSON with Gson and carried as a string in the protobuf req
            // field. toByteArray gives the body that is posted.
            val activeAppRequest = Protos.Request.newBuilder()
                .setReq(GsonUtils.toJson(req))
                .build()

            OkHttpManager.postProtoAsync(
                Constant.ACTIVE_APP,
                activeAppRequest.toByteArray(),
                null,
                object : ResultCallback<ResponseOuterClass.Response>() {
                    override fun onResponse(response: ResponseOuterClass.Response) {
                        runCatching {
                            // response.data is a protobuf Struct. If it has no "rsp" key, the
                            // default Value is used, whose stringValue is empty, so the result
                            // holds "" rather than null.
                            val rsp =
                                response.data.getFieldsOrDefault(
                                    "rsp",
                                    Value.getDefaultInstance(),
                                )
                            with(rsp.stringValue) {
                                // GsonUtils.toJson on a String gives it JSON quoting and escaping
                                // in the log line.
                                if (isNotEmpty()) YfLogUtil.w(TAG, "request sdk ACTIVE_APP onResponse, response: ${GsonUtils.toJson(this)}")
                            }
                            val attributeResult = AttributeResult(response.code, response.msg, rsp.stringValue)
                            // The flag is set for every response that gets this far, whatever
                            // response.code says, so later activeApp calls stop early even after a
                            // server-reported error. If the listener call below throws, onFailure
                            // calls the listener again with SDK_CODE_ERROR, though the flag and
                            // info are already saved.
                            PreferenceUtil.put(PfKeys.HAVE_ACTIVE_APP, true)
                            // Saves the same AttributeResult as JSON under ACTIVE_INFO.
                            PreferenceUtil.put(PfKeys.ACTIVE_INFO, GsonUtils.toJson(attributeResult))
                            YfTrackerSDKImpl.mITrackerListener?.onActiveCallBack(attributeResult)
                        }.onFailure {
                            YfTrackerSDKImpl.mITrackerListener?.onActiveCallBack(
                                AttributeResult(
                                    YfStatusCode.SDK_CODE_ERROR,
                                    "toActiveAppToFY 处理接口返回数据是出错, ${it.message ?: DEFAULT_EMPTY_VALUE}",
                                    null
                                )
                            )
                        }
                    }

                    // A transport failure leaves HAVE_ACTIVE_APP unset, so a later activeApp call
                    // sends the activation again.
                    override fun onError(request: Request, exception: Exception) {
                        YfLogUtil.w(TAG, "request sdk ACTIVE_APP onError, response: ${exception.message}")
                        YfTrackerSDKImpl.mITrackerListener?.onActiveCallBack(
                            AttributeResult(
                                YfStatusCode.ATTRIBUTE_API_ON_ERROR,
                                exception.message ?: "",
                                null
                            )
                        )
                    }
                }
            )
        }.onFailure {
            // Reached when building or queueing the request throws. Nothing is sent and the
            // activation flag stays unset.
            YfTrackerSDKImpl.mITrackerListener?.onActiveCallBack(
                AttributeResult(
                    YfStatusCode.SDK_CODE_ERROR,
                    "toActiveAppToFY create request failed, ${it.message ?: DEFAULT_EMPTY_VALUE}",
                    null
                )
            )
        }
    }

    /**
     * Sets up the BD convert SDK with logging, a device id provider and callbacks that forward
     * failures through reportBDAError, then calls init. Exceptions here are not caught locally and
     * go up to toActiveApp's runCatching.
     */
    private fun initBDConvertSDK(context: Application, config: BDConfig) {
        // 配置类
        val initConfig = BDInitConfig()
        initConfig.setEnableLog(config.enableLog)
        // The provider reads the device id each time the SDK calls get(), returning "" when it is
        // null.
        initConfig.setDeviceIdProvider(object : DeviceIdProvider {
            override fun get(): String {
                return CommonPropertyHelper.getDeviceId() ?: DEFAULT_EMPTY_VALUE
            }
        })
        // 回调接口
        initConfig.setCallback(object : BDConvertCallback {
            override fun onInitSuccess() {
                ASDKManager.INSTANCE.sdkLogReport(
                    "Attribution",
                    BDA_SIGNAL,
                    "onInitSuccess",
                )
            }

            // Successful event sends are ignored. Only init success and failures are reported.
            override fun onEventSendSuccess(eventName: String, requestId: String) {}
            override fun onInitFailure(reason: Int, error: Throwable?) {
                val jsonObject = JSONObject()
                // JSONObject.put declares JSONException. runCatching swallows it and any failure
                // in reporting, so the callback does not throw back into the SDK.
                kotlin.runCatching {
                    jsonObject.put("method_name", "onInitFailure")
                    jsonObject.put("reason", reason)
                    // If error is non-null but its message is null, org.json's put with a null
                    // value removes the key, so error_msg is left out rather than set to "".
                    jsonObject.put("error_msg", if (error != null) error.message else DEFAULT_EMPTY_VALUE)
                    this@AttributeHelper.reportBDAError(jsonObject)
                }
            }

            override fun onEventSendFailure(
                eventName: String,
                reason: Int,
                requestId: String,
                error: Throwable?,
            ) {
                val jsonObject = JSONObject()
                kotlin.runCatching {
                    jsonObject.put("method_name", "onEventSendFailure")
                    jsonObject.put("event_name", eventName)
                    jsonObject.put("reason", reason)
                    jsonObject.put("request_id", requestId)
                    jsonObject.put("error_msg", if (error != null) error.message else DEFAULT_EMPTY_VALUE)
                    this@AttributeHelper.reportBDAError(jsonObject)
                }
            }

            override fun onOtherError(message: Int, error: Throwable?) {
                val jsonObject = JSONObject()
                kotlin.runCatching {
                    jsonObject.put("method_name", "onOtherError")
                    jsonObject.put("message", message)
                    jsonObject.put("error_msg", if (error != null) error.message else DEFAULT_EMPTY_VALUE)
                    this@AttributeHelper.reportBDAError(jsonObject)
                }
            }
        })

        // 初始化BD归因SDK
        BDConvertSdk.instance.init(context, initConfig)
        // Logged right after init returns, whether or not onInitSuccess comes later. Success is
        // reported on its own from the callback.
        ASDKManager.INSTANCE.sdkLogReport(
            "Attribution",
            BDA_SIGNAL,
        )
    }

    /**
     * Starts the GDT action SDK from the app's GDTConfig. runCatching catches any Throwable raised
     * by the GDTAction calls or switchType and reports it as GDT_NOT_IMPLEMENTATION.
     */
    private fun initGDTActionSDK(context: Application, config: GDTConfig?) {
        runCatching {
            if (config == null) {
                YfTrackerSDKImpl.mITrackerListener?.onTrackCallBack(
                    YfStatusCode.GDT_PARAMS_NULL_WARNING
                )
                // runCatching is inline, so this return leaves initGDTActionSDK itself and skips
                // init, start and the log report.
                return
            }
            with(config) {
                GDTAction.setAnidEnable(anidEnable)
                GDTAction.init(
                    context,
                    userAActionSetID,
                    appSecretKey,
                    switchType(channel),
                    channelID
                )
                // start is called only after init has returned without throwing.
                GDTAction.start()
                ASDKManager.INSTANCE.sdkLogReport(
                    "Attribution",
                    GDT_ACTION,
                )
            }
        }.onFailure {
            YfTrackerSDKImpl.mITrackerListener?.onTrackCallBack(YfStatusCode.GDT_NOT_IMPLEMENTATION)
        }
    }

    /**
     * Sends the JSON built in a BD callback as a string, under the event name "BDASignal_ERROR".
     */
    private fun reportBDAError(params: JSONObject) {
        ASDKManager.INSTANCE.sdkLogReport(
            "${BDA_SIGNAL}_ERROR",
            BDA_SIGNAL,
            params.toString()
        )
    }

    /**
     * An exhaustive when over the enum, so adding a CustomChannelType constant breaks compilation
     * until it is mapped here.
     */
    private fun switchType(type: CustomChannelType) = when (type) {
        CHANNEL_BAIDU -> ChannelType.CHANNEL_BAIDU
        CHANNEL_OTHERS -> ChannelType.CHANNEL_OTHERS
        CHANNEL_ALIBABA -> ChannelType.CHANNEL_ALIBABA
        CHANNEL_NATURAL -> ChannelType.CHANNEL_NATURAL
        CHANNEL_KUAISHOU -> ChannelType.CHANNEL_KUAISHOU
        CHANNEL_BYTEDANCE -> ChannelType.CHANNEL_BYTEDANCE
        CHANNEL_TENCENT -> ChannelType.CHANNEL_TENCENT
        CHANNEL_UNKNOWN -> ChannelType.CHANNEL_UNKNOWN
    }

    /**
     * Public entry point. It does nothing once HAVE_ACTIVE_APP is stored. Each call that is not
     * blocked by the flag starts the SDKs again and schedules another activation.
     */
    fun activeApp(context: Context, yfConfig: YfSDKConfig, dto: StsAuthResponseDto?) {
        if (PreferenceUtil.getBoolean(PfKeys.HAVE_ACTIVE_APP, false)) return
        if (!yfConfig.oaid.isNullOrEmpty()) {
            // The OAID is saved under "key_oaid_util" only on this branch. An OAID fetched through
            // IdsManager is only set on the config.
            PreferenceUtil.put("key_oaid_util", yfConfig.oaid)
            toActiveApp(context, yfConfig, dto)
            return
        }
        // Activation waits for the OAID callback. A null result becomes "" on the shared config
        // object, and activation still runs.
        IdsManager.getOAID(context) {
            yfConfig.setOaid(it ?: DEFAULT_EMPTY_VALUE)
            toActiveApp(context, yfConfig, dto)
        }
    }
}
