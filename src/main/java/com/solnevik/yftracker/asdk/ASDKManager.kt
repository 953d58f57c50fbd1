/*
 * Wraps the Aliyun log producer client in one shared instance. initAliSDK builds the
 * LogProducerConfig and client, and reportEvent, reportLog and sdkLogReport turn parameter maps
 * into Log records through addLog. The producer's send callback passes each result to the
 * listener. On unauthorized or invalid-parameter results it calls resetAkToken, which posts an STS
 * auth request. ResetAkTokenCallback then calls bindToken to put in new credentials and possibly a
 * new project, logstore and endpoint. initAliSDK must run first, since mLogProducerConfig is
 * lateinit and client stays null until then. isRequesting and needRequestWholeAuth are shared with
 * ResetAkTokenCallback, which clears isRequesting when the request ends.
 */
package com.solnevik.yftracker.asdk

import android.content.Context
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerCallback
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.aliyun.sls.android.producer.LogProducerResult
import com.blankj.utilcode.util.GsonUtils
import com.solnevik.yftracker.Constant
import com.solnevik.yftracker.IdsManager
import com.solnevik.yftracker.YfSDKConfig
import com.solnevik.yftracker.YfStatusCode
import com.solnevik.yftracker.YfTrackerSDKImpl
import com.solnevik.yftracker.entity.ASDKState
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.helpers.AttributeHelper
import com.solnevik.yftracker.helpers.CommonPropertyHelper
import com.solnevik.yftracker.helpers.OkHttpManager
import com.solnevik.yftracker.interf.ITrackerListener
import com.solnevik.yftracker.protobuf.SlsSdkNew
import com.solnevik.yftracker.protobuf.StsAuthResponseDto
import com.solnevik.yftracker.util.EncryptUtils
import com.solnevik.yftracker.util.FileUtil
import com.solnevik.yftracker.util.FormatJson
import com.solnevik.yftracker.util.YfLogUtil
import org.json.JSONArray
import org.json.JSONObject

class ASDKManager private constructor() {
    private val TAG = "YfTrackerSDK.ASDKManager"

    /**
     * Null until initAliSDK finishes; addLog calls it with ?. so a log added before then is
     * skipped without error.
     */
    private var client: LogProducerClient? = null

    /**
     * Set only by initAliSDK and changed in place by bindToken, so resetAkToken checks
     * isInitialized before building a request.
     */
    private lateinit var mLogProducerConfig: LogProducerConfig
    /**
     * Holds the last STS response accepted by bindToken, stored only after its credentials were
     * applied.
     */
    private var mASDKConfigRsp: StsAuthResponseDto? = null

    /**
     * Receives init and error status from bindToken, resetAkToken and ResetAkTokenCallback;
     * replaced on each initAliSDK call.
     */
    internal var mTrackerCallback: ITrackerListener? = null

    /**
     * 是否需要请求全量权限
     */
    @Deprecated("已弃用，逻辑不再生效")
    internal var needRequestWholeAuth = true

    /**
     * 是否正在请求 sts 鉴权
     */
    var isRequesting = false

    /**
     * The config constructor and setters can throw LogProducerException, which reaches the caller.
     */
    @Throws(LogProducerException::class)
    fun initAliSDK(context: Context, config: ASDKConfig, callback: ITrackerListener? = null) {
        mTrackerCallback = callback
        mLogProducerConfig = LogProducerConfig(
            context, config.endpoint, config.project, config.logStore
        )

        // Topic, tags and source are applied only when present, so empty values are never passed
        // to the producer config.
        if (config.topic.isNotEmpty()) {
            mLogProducerConfig.setTopic(config.topic)
        }
        if (!config.tag.isNullOrEmpty()) {
            config.tag?.forEach {
                mLogProducerConfig.addTag(it.key, it.value)
            }
        }
        // Static keys are set only when both are non-empty; otherwise no keys are set here and
        // credentials come only from bindToken's resetSecurityToken.
        if (config.appId.isNotEmpty() && config.appKey.isNotEmpty()) {
            mLogProducerConfig.setAccessKeyId(config.appId)
            mLogProducerConfig.setAccessKeySecret(config.appKey)
        }

        mLogProducerConfig.logProducerDebug()
        mLogProducerConfig.setDropDelayLog(config.dropDelayLog)
        mLogProducerConfig.setDropUnauthorizedLog(config.dropUnauthorizedLog)
        mLogProducerConfig.setConnectTimeoutSec(config.connectTimeoutSec)
        mLogProducerConfig.setSendTimeoutSec(config.sendTimeoutSec)
        if (config.source.isNotEmpty()) {
            mLogProducerConfig.setSource(config.source)
        }

        // Persistence is always switched on, with files under FileUtil's path; the limits below
        // bound that storage.
        mLogProducerConfig.setPersistent(1)
        mLogProducerConfig.setPersistentFilePath(FileUtil.getPersistentFilePath(context))

        // In the size limit, a config value of 2 becomes 2 * 1048576 = 2,097,152 bytes.
        mLogProducerConfig.setPersistentMaxFileCount(config.persistentMaxFileCount)
        // 配置单位为 MB，转换为字节
        mLogProducerConfig.setPersistentMaxFileSize(config.persistentMaxFileSize * (1024 * 1024))
        mLogProducerConfig.setPersistentMaxLogCount(config.persistentMaxLogCount)


        // Called by the producer after a send attempt with its result code and byte counts. The
        // last ASDKState argument is true while needRequestWholeAuth is false, that is after
        // bindToken has run and before a later response-handling failure sets it back.
        val logProducerCallback = object : LogProducerCallback {
            override fun onCall(
                resultCode: Int,
                reqId: String?,
                errorMessage: String?,
                logBytes: Int,
                compressedBytes: Int,
            ) {
                // When reporting is closed the callback returns at once, so neither a token
                // refresh nor the listener's onASDKCallBack happens.
                if (YfTrackerSDKImpl.closeReport) {
                    YfLogUtil.w(TAG, "YfTrackerSDKImpl.closeReport == true,关闭日志输出")
                    return
                }

                // Only these two result codes trigger a refresh; resetAkToken ignores the call
                // while a request is in flight, so repeated failures lead to one request at a
                // time.
                when (LogProducerResult.fromInt(resultCode)) {
                    // 参数无效
                    LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID,

                    // 未授权，通过发送sts_method刷新ak/token
                    LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED
                    -> {
                        // runCatching keeps a failure in building or posting the request from
                        // escaping out of onCall.
                        runCatching {
                            resetAkToken(context, needRequestWholeAuth)
                        }.getOrElse {
                            // 收消息不能出错
                            YfLogUtil.w(TAG, "resetAkToken failed", it)
                        }
                    }

                    else -> Unit
                }

                // 转换给三方类调用
                callback?.onASDKCallBack(
                    ASDKState(
                        resultCode,
                        reqId,
                        createErrorMsgByResultCode(resultCode, errorMessage),
                        logBytes,
                        compressedBytes,
                        !needRequestWholeAuth
                    )
                )
                YfLogUtil.d(
                    TAG,
                    "onLogSdkCallBack: resultCode=$resultCode\n" + "reqId=$reqId\n" + "errorMessage=$errorMessage\n" + "logBytes=$logBytes\n" + "compressedBytes=$compressedBytes"
                )

            }
        }
        // The client is created last, so client stays as it was if any earlier config step throws.
        client = LogProducerClient(mLogProducerConfig, logProducerCallback)
    }


    /**
     * [com.solnevik.yftracker.YfTrackerSDKImpl.reportEvent]
     * -> [com.solnevik.yftracker.asdk.ASDKManager.reportEvent]
     * -> [com.solnevik.yftracker.asdk.ASDKManager.addLog] -> [com.aliyun.sls.android.producer.LogProducerClient.addLog]  上报
     */
    fun reportEvent(logParams: MutableMap<String, Any?>) {
        // The map is always printed, even when reporting is closed or the mode is DEBUG_ONLY.
        printLog(logParams)
        // closeReport is set by ResetAkTokenCallback when the backend turns events off.
        if (!YfTrackerSDKImpl.closeReport) {
            addLog(logParams)
        } else {
            YfLogUtil.w(TAG, "closeReport==true, 日志上报被关闭，不记录不上传")
        }
    }

    /**
     * 只有后台开启 isReportSdkInitError 时才记录并上报
     */
    fun reportLog(logParams: MutableMap<String, Any?>) {
        printLog(logParams)
        // Unlike reportEvent, this path does not check closeReport; addLog itself checks only the
        // DEBUG_ONLY mode.
        if (YfTrackerSDKImpl.isReportSdkInitError) {
            addLog(logParams)
        } else {
            YfLogUtil.w(TAG, "YfTrackerSDKImpl.isReportSdkInitError = ${YfTrackerSDKImpl.isReportSdkInitError}")
        }
    }


    fun addLog(logParams: MutableMap<String, Any?>) {
        // A null SDK config or any mode other than DEBUG_ONLY goes on to record the log.
        val mode = YfTrackerSDKImpl.mYfSDKConfig?.mode
        if (mode == YfSDKConfig.ModeEnum.DEBUG_ONLY) {
            YfLogUtil.d(TAG, "[ASDKManager] addLog, YfTrackerSDK mode is DEBUG_ONLY, data just print,have not add to db")
            return
        }
        try {
            //创建日志对象
            val log = Log()
            //添加日志内容
            logParams.forEach {
                // Each value is matched by runtime type to a putContent overload.
                when (it.value) {
                    is Int -> {
                        log.putContent(it.key, it.value as Int)
                    }

                    is Float -> {
                        log.putContent(it.key, it.value as Float)
                    }

                    is Boolean -> {
                        log.putContent(it.key, it.value as Boolean)
                    }

                    is Long -> {
                        log.putContent(it.key, it.value as Long)
                    }

                    is Double -> {
                        log.putContent(it.key, it.value as Double)
                    }

                    is JSONObject -> {
                        log.putContent(it.key, it.value as JSONObject)
                    }

                    is JSONArray -> {
                        log.putContent(it.key, it.value as JSONArray)
                    }

                    else -> {
                        // Any other value, including null, is cast to String. A failed cast
                        // throws, and the catch below drops the whole log, not just that entry.
                        log.putContent(it.key, it.value as String)
                    }
                }
            }

            // 是否现在推送
            if (YfTrackerSDKImpl.enableFlushRightNow) {
                // Passes 1 as the producer's flush argument so the log is sent right away instead
                // of waiting for a batch.
                client?.addLog(log, 1)
            } else {
                client?.addLog(log)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            YfLogUtil.w(TAG, "addLog failed", e)
        }
    }


    private fun printLog(logParams: MutableMap<String, Any?>) {
        // Wrapped so that a map JSONObject cannot convert or format only loses the printout, never
        // the report.
        try {
            YfLogUtil.v(TAG, "事件名称，eventName = ${logParams["#event_name"]}")
            YfLogUtil.v(TAG, FormatJson.format(JSONObject(logParams as Map<*, *>).toString()))
        } catch (e: Exception) {
            e.printStackTrace()
            YfLogUtil.w(TAG, "FormatJson.format(Gson().toJson(logParams))", e)
        }
    }

    /**
     * Builds the message given to the listener in ASDKState.
     */
    private fun createErrorMsgByResultCode(
        resultCode: Int,
        errorMessage: String?
    ): String? {
        return kotlin.runCatching {
            // The serialized producer config is appended only for an invalid-parameters result
            // after credentials were bound. Every other case, and any serialization failure,
            // returns errorMessage unchanged.
            if (resultCode == LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID.ordinal && !needRequestWholeAuth) {
                return "errorMessage:$errorMessage,config:${GsonUtils.toJson(mLogProducerConfig)}"
            }
            errorMessage
        }.getOrElse {
            errorMessage
        }
    }

    private fun resetAkToken(context: Context, needWholeAuth: Boolean) {
        // Skips when initAliSDK has not run or a request is already in flight. isRequesting is set
        // before building the request and cleared by onFailure here, or by ResetAkTokenCallback
        // when the reply or error arrives.
        if (!this::mLogProducerConfig.isInitialized || isRequesting) return
        isRequesting = true

        kotlin.runCatching {
            // Device identifiers are sent as MD5 hashes. Android ID and OAID are hashed only when
            // non-empty, otherwise DEFAULT_EMPTY_VALUE is sent as is; a null IMEI falls back to
            // hashing DEFAULT_EMPTY_VALUE.
            val slsSdkNewAuthRequestDto = SlsSdkNew.SlsSdkNewAuthRequestDto.newBuilder()
                .setAppid(CommonPropertyHelper.getAppId())
                .setGetWhole(true)  // 始终请求全量 token
                .setClient("android")
                .setImeiMd5(
                    EncryptUtils.md5(
                        CommonPropertyHelper.getMImei()
                            ?: AttributeHelper.DEFAULT_EMPTY_VALUE
                    )
                )
                .setAndroidMd5(
                    if (CommonPropertyHelper.getDeviceId().isNullOrEmpty().not())
                        EncryptUtils.md5(CommonPropertyHelper.getDeviceId() ?: AttributeHelper.DEFAULT_EMPTY_VALUE)
                    else AttributeHelper.DEFAULT_EMPTY_VALUE
                )
                .setOaidMd5(
                    if (IdsManager.getOAIDSync().isNullOrEmpty().not()) EncryptUtils.md5(IdsManager.getOAIDSync())
                    else AttributeHelper.DEFAULT_EMPTY_VALUE
                )
                .setUserAgent(CommonPropertyHelper.getUserAgent(context) ?: AttributeHelper.DEFAULT_EMPTY_VALUE)
                .setModel(CommonPropertyHelper.getMDeviceModel() ?: AttributeHelper.DEFAULT_EMPTY_VALUE)
                .build()

            // Asynchronous: this returns at once, and ResetAkTokenCallback later calls bindToken
            // or reports an error.
            OkHttpManager.postProtoAsync(
                Constant.STS_METHOD,
                slsSdkNewAuthRequestDto.toByteArray(),
                null,
                ResetAkTokenCallback(this, context)
            )
        }.onFailure { e ->
            isRequesting = false
            // Only failures while building or posting the request reach here, reported as
            // SDK_CODE_ERROR.
            mTrackerCallback?.onTrackCallBack(
                StatusEntity(
                    YfStatusCode.SDK_CODE_ERROR,
                    "resetAkToken create request failed, ${e.message?:" +"}"
                )
            )
        }


    }

    /**
     * Called by ResetAkTokenCallback with the parsed reply; stsAuthRsp is the decrypted JSON text,
     * used only in error messages.
     */
    internal fun bindToken(mASDKConfigRsp: StsAuthResponseDto, stsAuthRsp: String?) {
        // A missing credential aborts before the config is touched, so needRequestWholeAuth stays
        // as it was and no success is reported.
        if (mASDKConfigRsp.sts_access_key_id.isNullOrEmpty() || mASDKConfigRsp.sts_access_key_secret.isNullOrEmpty() || mASDKConfigRsp.sts_token.isNullOrEmpty()) {
            mTrackerCallback?.onTrackCallBack(
                StatusEntity(
                    YfStatusCode.INIT_ERROR_REQUEST_STS_SERVER_DATA_ERROR,
                    "stsAuthRsp:$stsAuthRsp"
                )
            )
            return
        }

        // 重新绑定key、token
        mLogProducerConfig.resetSecurityToken(
            mASDKConfigRsp.sts_access_key_id,
            mASDKConfigRsp.sts_access_key_secret,
            mASDKConfigRsp.sts_token
        )
        // 三项参数都不为空时，才重置 project、logstore、endpoint
        val project = mASDKConfigRsp.project
        val log_store = mASDKConfigRsp.log_store
        val endpoint = mASDKConfigRsp.endpoint
        // Project, logstore and endpoint are replaced together or not at all. When any is empty,
        // the values from initAliSDK stay, and an error is reported only while
        // needRequestWholeAuth is still true.
        if (project.isNullOrEmpty() || log_store.isNullOrEmpty() || endpoint.isNullOrEmpty()) {
            // 请求全量权限时参数为空，回调错误
            if (needRequestWholeAuth) {
                mTrackerCallback?.onTrackCallBack(
                    StatusEntity(
                        YfStatusCode.INIT_ERROR_REQUEST_STS_SERVER_DATA_ERROR,
                        "needRequestWholeAuth = $needRequestWholeAuth,but have empty params stsAuthRsp:$stsAuthRsp"
                    )
                )
            }
        } else {
            mLogProducerConfig.setProject(mASDKConfigRsp.project)
            mLogProducerConfig.setLogstore(mASDKConfigRsp.log_store)
            mLogProducerConfig.setEndpoint(mASDKConfigRsp.endpoint)
        }
        // 第一次完成权限获取，后续使用old权限
        needRequestWholeAuth = false

        // needRequestWholeAuth is cleared above either way, so INIT_SUCCESS below is reported even
        // when the project fields were empty.
        this.mASDKConfigRsp = mASDKConfigRsp
        // 重置完成后，回调初始化成功
        mTrackerCallback?.onTrackCallBack(YfStatusCode.INIT_SUCCESS)
    }

    /**
     * Builds a fixed set of SDK diagnostic properties and sends them through reportLog, so they
     * are recorded only when isReportSdkInitError is on; #event_time is epoch milliseconds.
     */
    fun sdkLogReport(eventName: String, platform: String, extraStr: String = "") {
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["#event_name"] = eventName
        params["#os"] = CommonPropertyHelper.getMOsName()
        // 事件时间 ts
        params["#event_time"] = System.currentTimeMillis()
        params["#os_version"] = CommonPropertyHelper.getMOsVersion()
        params["#app_key"] = CommonPropertyHelper.getAppId()

        params["#sdk_version"] = "1.0.6"
        params["#device_model"] = CommonPropertyHelper.getMDeviceModel() ?: AttributeHelper.DEFAULT_EMPTY_VALUE
        params["#bundle_id"] = CommonPropertyHelper.mBundleId
        params["#install_time"] = CommonPropertyHelper.mFirstInstallTime
        params["#android_id"] = CommonPropertyHelper.getDeviceId() ?: AttributeHelper.DEFAULT_EMPTY_VALUE
        params["type"] = 1
        params["platform"] = platform
        params["extra"] = extraStr
        reportLog(params)
    }

    companion object {
        /**
         * Created on first access under a lock, so all callers share one instance; with the
         * private constructor this is the only way to get one.
         */
        val INSTANCE: ASDKManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ASDKManager()
        }
    }
}
