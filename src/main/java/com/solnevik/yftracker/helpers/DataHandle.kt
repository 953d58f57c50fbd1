/*
 * Moves analytics events off the caller's thread and turns each into a property map for
 * ASDKManager.INSTANCE.reportEvent. addLog wraps a DataDescription in a Message with what
 * ENQUEUE_EVENTS and posts it to a Handler on a dedicated HandlerThread, so events are processed
 * one at a time in posting order. handleMessage picks a path by descriptionType: track, pre-track
 * and auto-track events go through trackEventBase, which builds an insertion-ordered map of event,
 * id, custom and common properties, while user events get a smaller map of ids plus their raw
 * properties. The session id lives on DataHandle and is replaced whenever an app-start event is
 * processed. Processing errors reach the SDK's tracker listener as a copy of HANDLE_DATA_FAILED.
 */
package com.solnevik.yftracker.helpers

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.solnevik.yftracker.AutoTrackEvent
import com.solnevik.yftracker.DataType
import com.solnevik.yftracker.IdsManager
import com.solnevik.yftracker.YfStatusCode
import com.solnevik.yftracker.YfTrackerSDKImpl
import com.solnevik.yftracker.asdk.ASDKManager
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.util.PreferenceUtil
import com.solnevik.yftracker.util.YfLogUtil

import java.util.HashMap
import java.util.LinkedHashMap

import org.json.JSONObject

/**
 * Built through the secondary constructor, which getInstance calls once per application context.
 */
class DataHandle private constructor() {

    private var TAG: String = "YfTrackerSDK.DataHandle"
    private lateinit var mContext: Context
    /**
     * 0 and 1 are the values addCommonProperty writes to #is_reception.
     */
    private var BACKGROUND_TYPE: Int = 0
    private val FOREGROUND_TYPE: Int = 1
    private val mHandlerLock: Any = Any()

    /**
     * Set by SaveMessageWorker's init to a Handler on the worker thread; SaveMessageWorker.addLog
     * posts through it.
     */
    private var mHandler: Handler? = null

    private var mSaveMessageWorker: SaveMessageWorker? = null

    /**
     * Shared by events until an app-start event replaces it; events processed before any app start
     * use this value, made when the DataHandle was created.
     */
    private var sessionId: String = IdsManager.generateUUId()

    constructor(context: Context) : this() {
        // Only the application context is kept, so this long-lived object does not hold on to an
        // Activity.
        mContext = context.applicationContext
        // Creating the worker starts its thread at once, so each DataHandle built here owns one
        // running HandlerThread.
        mSaveMessageWorker = SaveMessageWorker()
    }


    /**
     * Returns at once; property building and reporting happen later on the worker thread.
     */
    fun addLog(dataDescription: DataDescription) {
        if (mSaveMessageWorker != null) {
            mSaveMessageWorker?.addLog(dataDescription)
        } else {
            YfLogUtil.e(TAG, "DataHandle addLog mSaveMessageWorker==null")
        }
    }


    inner class SaveMessageWorker {


        /**
         * Runs on the worker thread's looper, so its methods run one message at a time and, when
         * reached from handleMessage, sessionId is changed only from this thread.
         */
        inner class AnalyticsSaveMessageHandler(looper: Looper) :
            Handler(looper) {


            //event 通用属性
            private fun addCommonProperty(
                eventName: String,
                mhMap: MutableMap<String, Any?>
            ) {
                // App start is always tagged BACKGROUND_TYPE and app end always FOREGROUND_TYPE,
                // whatever the current state; only other events consult AppUtils.isAppForeground().
                val eventType: Int = when {
                    eventName == AutoTrackEvent.YF_APP_START.eventName -> BACKGROUND_TYPE
                    eventName == AutoTrackEvent.YF_APP_END.eventName -> FOREGROUND_TYPE
                    AppUtils.isAppForeground() -> FOREGROUND_TYPE
                    else -> BACKGROUND_TYPE
                }
                mhMap["#is_reception"] = eventType
                // Base properties are added after the id and custom-property entries, so a shared
                // key takes the base value while keeping its earlier position in the
                // LinkedHashMap.
                mhMap.putAll(CommonPropertyHelper.currentBaseProperties())
            }


            //id 相关
            private fun addIdProperty(
                description: DataDescription,
                mhMap: MutableMap<String, Any?>,
                eventName: String
            ) {
                // Each event carries the uuid made when its DataDescription was built, not one
                // made here.
                mhMap["#uuid"] = description.uuidForEvent
                // Account id, distinct id and user id are each added only when non-empty, so an
                // absent id leaves no key rather than an empty string.
                val accountId = PreferenceUtil.getString("#account_id")
                if (accountId.isNotEmpty()) {
                    mhMap["#account_id"] = accountId
                }
                val solnevikDeviceId = IdsManager.mDistinctId
                if (solnevikDeviceId.isNotEmpty()) {
                    mhMap["#solnevik_did"] = solnevikDeviceId
                }
                val solnevikUserId = CommonPropertyHelper.getMUserId()
                if (!solnevikUserId.isNullOrEmpty()) {
                    mhMap["#solnevik_userid"] = CommonPropertyHelper.getMUserId()
                }

                // A new session id starts with each app start; the events after it share it.
                if (eventName == AutoTrackEvent.YF_APP_START.eventName) sessionId = IdsManager.generateUUId()
                mhMap["#session_id"] = sessionId
            }


            private fun handleDuration(eventName: String, mhMap: MutableMap<String, Any?>) {
                try {

                    // Read with elapsedRealtime, which keeps counting through deep sleep, at
                    // processing time on the worker thread rather than when the event was logged.
                    val duration = YfTrackerSDKImpl.getEventDuration(
                        eventName,
                        SystemClock.elapsedRealtime()
                    )

                    // Only positive durations are written. Example: an app-end pair of 0 and 1500
                    // yields only #background_duration=1500.
                    if (duration.first.toDouble() > 0) {
                        mhMap["#event_duration"] = duration.first
                    }

                    // For events other than app end, a positive second value is ignored.
                    if (duration.second.toDouble() > 0 && eventName == AutoTrackEvent.YF_APP_END.eventName) {
                        mhMap["#background_duration"] = duration.second
                    }
                } catch (e: Throwable) {
                    // The failure is only logged; the event continues without duration keys.
                    YfLogUtil.e(
                        TAG,
                        "[DataHandle] trackEventBase, getEventDuration 获取时长异常",
                        e
                    )
                }
            }


            //1.自定义事件属性
            //2.动态属性附加
            private fun handleInProperty(
                mhMap: Map<String, Any?>?,
                eventData: MutableMap<String, Any?>,
            ) {
                //基础属性分组
                val basePro: MutableMap<String, Any?> = HashMap()

                //一.自定义事件属性
                val customProperties = CommonPropertyHelper.getCustomProperties()
                if (!customProperties.isNullOrEmpty()) {
                    CommonPropertyHelper.getCustomProperties()?.let { basePro.putAll(it) }
                }

                //二.动态属性
                try {
                    val instance = YfTrackerSDKImpl
                    // The dynamic tracker is called for every event on the worker thread, so its
                    // values are those at processing time.
                    if (instance.dynamicSuperPropertiesTracker != null) {
                        val superProperties =
                            instance.dynamicSuperPropertiesTracker?.dynamicSuperProperties()

                        // Dynamic properties that fail checkProperty are skipped as a whole, not
                        // key by key.
                        if (!superProperties.isNullOrEmpty() && instance.checkProperty(
                                superProperties
                            )
                        ) {
                            basePro.putAll(superProperties)
                        }
                    }
                } catch (e: Throwable) {
                    // A dynamic-tracker exception is reported with API_EXCEPTION, and the event
                    // still goes out with its other properties.
                    val iTrackerListener = YfTrackerSDKImpl.mITrackerListener
                    iTrackerListener?.onTrackCallBack(
                        StatusEntity(
                            YfStatusCode.API_EXCEPTION,
                            "动态设置dynamicSuperProperties出错," + e.message
                        )
                    )
                }
                if (!mhMap.isNullOrEmpty()) {
                    basePro.putAll(mhMap)
                }
                //合并属性  basepro
                eventData["properties"] = JSONObject(basePro)
            }


            /**
             *  @param type user_event都必传。
             */
            fun addUserEventCommon(
                type: String,
                totalProperties: MutableMap<String, Any?>,
                dataDescription: DataDescription
            ) {

                // Same id fields as addIdProperty but without a session id, and the time goes
                // under #time instead of #event_time.
                totalProperties["#uuid"] = dataDescription.uuidForEvent
                totalProperties["#type"] = type
                // timeCreate was taken when the DataDescription was built, so queue delay does not
                // shift it.
                totalProperties["#time"] = dataDescription.timeCreate

                val accountId = PreferenceUtil.getString("#account_id")
                if (accountId.isNotEmpty()) {
                    totalProperties["#account_id"] = accountId
                }
                val solnevikDeviceId = IdsManager.mDistinctId
                if (solnevikDeviceId.isNotEmpty()) {
                    totalProperties["#solnevik_did"] = solnevikDeviceId
                }
                val solnevikUserId = CommonPropertyHelper.getMUserId()
                if (!solnevikUserId.isNullOrEmpty()) {
                    totalProperties["#solnevik_userid"] = CommonPropertyHelper.getMUserId()
                }
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Messages with any other what are ignored.
                if (msg.what != ENQUEUE_EVENTS) {
                    return
                }
                try {
                    // A non-DataDescription obj throws here and lands in the outer catch.
                    val description: DataDescription = msg.obj as DataDescription
                    // A descriptionType matching none of the four constants falls through, and the
                    // message is dropped without a report.
                    when (description.descriptionType) {
                        DataDescription.DT_TRACK -> {//埋点事件
                            val mManager = YfTrackerSDKImpl
                            // An event that fails either check stops here, before any map is built
                            // or reported.
                            if (!mManager.checkEventName(description.eventName)) {
                                return
                            }
                            if (!mManager.checkProperty(description.mRecordParams)) {
                                return
                            }
                            // Custom params go in as properties, so they end up nested under the
                            // properties JSON object.
                            trackEventBase(
                                description.eventName!!, DataType.TRACK.type,
                                CommonPropertyHelper.EVEN_TYPE_CUSTOM, description.mRecordParams,
                                null, description
                            )
                        }
                        DataDescription.DT_USER_EVENT -> {//用户事件
                            try {
                                if (!YfTrackerSDKImpl.checkProperty(description.mRecordParams)) {
                                    return
                                }
                                // A plain HashMap, so unlike trackEventBase the key order of user
                                // events is not kept.
                                val mhMap: MutableMap<String, Any?> = HashMap()

                                // #type comes from dataType, which the four-argument
                                // DataDescription constructor does not set, so it stays
                                // DataType.TRACK.type unless assigned elsewhere.
                                addUserEventCommon(description.dataType, mhMap, description)

                                // Null or empty params still give an empty properties object, so
                                // the key is always present.
                                if (!description.mRecordParams.isNullOrEmpty()) {
                                    mhMap["properties"] = JSONObject(description.mRecordParams!!)
                                } else {
                                    mhMap["properties"] = JSONObject()
                                }
                                ASDKManager.INSTANCE.reportEvent(mhMap)

                            } catch (e: Exception) {
                                // Failures in this branch are reported here with the dt_user_event
                                // tag and do not reach the outer catch.
                                e.printStackTrace()
                                try {
                                    val iTrackerListener = YfTrackerSDKImpl.mITrackerListener
                                    iTrackerListener?.run {
                                        // A copy of the shared HANDLE_DATA_FAILED, so each report
                                        // carries only its own failure.
                                        val handleDataFail = YfStatusCode.HANDLE_DATA_FAILED.copy()
                                        handleDataFail.msg += ",dt_user_event,errMsg=" + e.message +
                                                ",data=" +
                                                GsonUtils.toJson(description)
                                        iTrackerListener.onTrackCallBack(handleDataFail)
                                    }
                                } catch (ex: Throwable) {
                                }
                            }
                        }
                        // Auto-track params go in as mPropertyOrder, so they merge at the top
                        // level of the event map rather than under properties, and checkProperty
                        // is not run on them. A null eventName throws here and is reported by the
                        // outer catch.
                        DataDescription.DT_AUTO_TRACK -> {//自动采集事件
                            trackEventBase(
                                description.eventName!!, DataType.TRACK.type,
                                CommonPropertyHelper.EVEN_TYPE_PRE, null,
                                description.mRecordParams, description
                            )
                        }
                        DataDescription.DT_PRE_TRACK -> {//预置事件
                            // Preset events skip the event-name check but still need valid
                            // properties; otherwise the event is dropped.
                            if (YfTrackerSDKImpl.checkProperty(description.mRecordParams)) {
                                trackEventBase(
                                    description.eventName!!, DataType.TRACK.type,
                                    CommonPropertyHelper.EVEN_TYPE_PRE, description.mRecordParams,
                                    null, description
                                )
                            }

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Reports the failure with the whole description serialized by Gson; any error
                    // while building or sending this report is swallowed.
                    try {
                        val iTrackerListener = YfTrackerSDKImpl.mITrackerListener
                        iTrackerListener?.run {
                            val handleDataFail = YfStatusCode.HANDLE_DATA_FAILED.copy()
                            handleDataFail.msg = handleDataFail.msg + ",errMsg=" + e.message +
                                    ",data=" +
                                    GsonUtils.toJson(msg.obj as DataDescription)

                            iTrackerListener.onTrackCallBack(handleDataFail)
                        }
                    } catch (ex: Throwable) {
                    }
                }
            }


            /**
             * @param type: 事件类型
             * @param eventType :事件属于预设类型还是自定义 （EVEN_TYPE_PRE，EVEN_TYPE_CUSTOM）
             * @param mPropertyOrder : 属性合并排序
             */
            fun trackEventBase(
                eventName: String, type: String, eventType: Int,
                properties: Map<String, Any?>?,
                mPropertyOrder: Map<String, Any?>?, dataDescription: DataDescription
            ) {

                //#event_name
                //#type
                val mhMap: MutableMap<String, Any?> =
                    LinkedHashMap() //有序 LinkedHashMap

                //-----------按照事件条目顺序 上传事件属性
                mhMap["#event_name"] = eventName
                mhMap["#event_time"] = dataDescription.timeCreate
                // Read from preferences on every event, so a changed app key applies to events
                // processed after the change.
                mhMap["#app_key"] = PreferenceUtil.getString("#app_key")
                // Any duration keys land here, between #app_key and #type in the ordered map.
                handleDuration(eventName, mhMap)

                //------------- 优先放置 mhMap 数据 通用属性。
                //  事件类型
                mhMap["#type"] = type

                // 预置事件或自定义事件
                mhMap["#event_type"] = eventType
                // id
                addIdProperty(dataDescription, mhMap, eventName)
                //--------自定义属性
                handleInProperty(properties, mhMap)
                //-----------公共属性
                addCommonProperty(eventName, mhMap)
                //-----内部属性直接合并到事件数据中
                if (!mPropertyOrder.isNullOrEmpty()) {
                    // Extras go in last: a new key is appended at the end, while an existing key
                    // has its value replaced but keeps its first position, as LinkedHashMap keeps
                    // insertion order.
                    mhMap.putAll(mPropertyOrder)
                }

                ASDKManager.INSTANCE.reportEvent(mhMap)
            }

        }

        init {
            val workerThread = HandlerThread(THREAD_NAME_SAVE_WORKER, 1)
            workerThread.start()
            // start must come before this: getLooper waits until the started thread has created
            // its Looper.
            val looper = workerThread.looper
            // Stored on the outer DataHandle, where addLog reads it.
            mHandler = AnalyticsSaveMessageHandler(looper)
        }

        fun addLog(dataDescription: DataDescription) {
            // Message.obtain reuses a pooled Message; once sent, the queue owns it.
            val message = Message.obtain()
            message.what = ENQUEUE_EVENTS
            message.obj = dataDescription
            // handleMessage receives messages in send order, one at a time.
            mHandler?.sendMessage(message)
        }
    }


    companion object {
        private const val EMPTY_QUEUE = 1

        private const val TRIGGER_FLUSH = 2

        private const val EMPTY_QUEUE_END = 3

        /**
         * 主动采集到的同步添加事件到队列
         */
        private const val ENQUEUE_EVENTS = 0

        /**
         * 子线程创建时的线程名称
         */
        private const val THREAD_NAME_SAVE_WORKER = "com.solnevik.yftracker.helpers.saveMessageWorker"
        /**
         * 依据不同的 Context 建立不同的 DataHandle 实例
         */
        private val sInstances: MutableMap<Context, DataHandle> = mutableMapOf()



        /**
         * Lookup and creation hold the lock on sInstances, so concurrent first calls share one
         * DataHandle and one worker thread. Keying by applicationContext maps every Activity or
         * Service of the app to the same instance.
         */
        fun getInstance(messageContext: Context): DataHandle? {
            synchronized(sInstances) {
                val appContext = messageContext.applicationContext
                val instance: DataHandle? = if (!sInstances.containsKey(appContext)) {
                    val handle = DataHandle(appContext)
                    sInstances[appContext] = handle
                    handle
                } else {
                    sInstances[appContext]
                }
                return instance
            }
        }
    }

}
