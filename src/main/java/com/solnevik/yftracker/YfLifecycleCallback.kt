/*
 * Turns activity lifecycle callbacks into app start and app end events by counting started
 * activities. Started activities are kept as weak references in a list guarded by one lock. When
 * the first activity starts into an empty list, trackAppStart sends the start event, and when a
 * stop empties the list, the end event is sent and a background timer begins. The resumed and
 * paused callbacks backfill activities whose start callback was missed, and shouldTrackEndEvent
 * lets each start be followed by at most one end.
 */
package com.solnevik.yftracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.solnevik.yftracker.entity.EventTimer
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.util.YfLogUtil
import com.solnevik.yftracker.util.YfUtils
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class YfLifecycleCallback():
    Application.ActivityLifecycleCallbacks {
    private val TAG = "YfTrackerSDK.YfLifecycleCallback"

    //两次启动事件之间的最小间隔（毫秒）
    private val TIME_INTERNAL = (1L*1000L).toInt()

    /**
     * Set to true once an end event has been sent, so a later start counts as a return from
     * background even though isLaunch is already false.
     */
    private var resumeFromBackground = false

    /**
     * Set after a start event is tracked and cleared after the matching end event, so a stop that
     * empties the list without a prior start sends nothing.
     */
    @Volatile
    private var shouldTrackEndEvent = false

    //是否是第一次进入
    @Volatile
    private var isLaunch = true

    private val mActivityLifecycleCallbacksLock = Any()

    //已启动的Activity对象集合，统计启动了多少个Activity
    private val mStartedActivityList = ArrayList<WeakReference<Activity>>()

    /**
     * Updated on create and start, cleared when the last activity stops; getStartReason reads the
     * intent from it.
     */
    private var mCurrentActivity: WeakReference<Activity>? = null

    private var lastTimeForTrackStart: Long = 0

    /**
     * Created when the app goes to background; the next start reads its duration into
     * #background_duration and then sets it back to null.
     */
    private var startTimer: EventTimer? = null

    private fun currentActivity(): Activity? {
        var current: Activity? = null
        if (mCurrentActivity != null) {
            current = mCurrentActivity!!.get()
        }
        return current
    }


    /**
     * Returns true when the activity is not in the list, and false when it is found, removing it
     * if remove is set. Callers already hold the same lock, and Java monitors are reentrant, so
     * the nested synchronized does not block.
     */
    private fun notStartedActivity(activity: Activity, remove: Boolean): Boolean {
        synchronized(mActivityLifecycleCallbacksLock) {
            var iterator = mStartedActivityList.iterator()
            while (iterator.hasNext()) {
                var reference = iterator.next()
                if (reference.get() === activity) {
                    if (remove) {
                        iterator.remove()
                    }
                    return false
                }
            }
        }
        return true
    }


    /**
     * Runs only on the first launch or after a background end. Two starts less than TIME_INTERNAL
     * (1000 ms) apart by wall clock are dropped, and the return then leaves the whole method, so
     * appBecomeActive and the timer reset are skipped as well.
     */
    private fun trackAppStart(activity: Activity) {
        if (isLaunch || resumeFromBackground) {
            try {
                if (System.currentTimeMillis() - lastTimeForTrackStart < TIME_INTERNAL) {
                    LogUtils.dTag(TAG, "trackAppStart 间隔太近丢弃")
                    YfTrackerSDKImpl.mITrackerListener?.onTrackCallBack(StatusEntity(code = YfStatusCode.EVENT_LESS_THAN_INTERVAL,"less than time internal: trackAppStart"))
                    return
                }
                lastTimeForTrackStart = System.currentTimeMillis()
                isLaunch = false
                val properties = mutableMapOf<String, Any>()
                properties["#resume_from_background"] = resumeFromBackground
                val startReason = getStartReason()
                // An empty reason serializes to "{}", the same as a new JSONObject, so it is left
                // out of the properties.
                if (startReason != JSONObject().toString()) properties["#start_reason"] = startReason

                YfUtils.getScreenNameAndTitleFromActivity(properties, activity)
                if (startTimer != null) {
                    // The elapsedRealtime clock is used here and when the timer is created, so the
                    // background duration is not affected by wall clock changes.
                    var duration = SystemClock.elapsedRealtime()
                    var duration_ = startTimer!!.duration(duration)
                    properties["#background_duration"] = (duration_.toDouble())
                }
                YfTrackerSDKImpl.autoTrack(AutoTrackEvent.YF_APP_START.eventName, properties)

                // Right after the start event, timeEvent is called with the end event's name, and
                // the flag below lets the next emptying stop send that end event.
                YfTrackerSDKImpl.timeEvent(AutoTrackEvent.YF_APP_END.eventName)

                shouldTrackEndEvent = true
            } catch (e: Exception) {
                e.printStackTrace()
                YfLogUtil.e(TAG, e.toString())
            }
            // This runs in its own try, so appBecomeActive still runs when building or sending the
            // start event threw.
            try {
                YfTrackerSDKImpl.appBecomeActive()
                startTimer = null
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Builds a JSON string with the intent's data URI under "url" and its wrapped extras under
     * "data". Extras that wrap to null or JSONObject.NULL are skipped. Any failure, including a
     * cleared weak reference, returns whatever was built so far.
     */
    fun getStartReason(): String {
        val properties = JSONObject()
        val jsonArray = JSONObject()
        if (mCurrentActivity != null) {
            try {
                val activity = mCurrentActivity!!.get()
                val intent = activity!!.intent ?: return properties.toString()
                val `object` = intent.dataString ?: ""
                if (!TextUtils.isEmpty(`object`)) {
                    properties.put("url", `object`)
                }
                val bundle = intent.extras ?: return properties.toString()
                for (key in (bundle.keySet() ?: return properties.toString())) {
                    val bundleValue = bundle[key]
                    val wrapValue = wrap(bundleValue)
                    if (wrapValue != null && wrapValue !== JSONObject.NULL) {
                        jsonArray.put(key, wrap(bundleValue))
                    }
                }
                properties.put("data", jsonArray)
                return properties.toString()
            } catch (e: Exception) {
                return properties.toString()
            }
        }
        return properties.toString()
    }

    @Throws(JSONException::class)
    fun toJSONArray(array: Any): JSONArray {
        val results = JSONArray()
        if (!array.javaClass.isArray) {
            throw JSONException("Not a primitive array: " + array.javaClass)
        }
        val length = java.lang.reflect.Array.getLength(array)
        for (i in 0 until length) {
            results.put(wrap(java.lang.reflect.Array.get(array, i)))
        }
        return results
    }
    /**
     * JSONObject不支持自定义对象，将对象转换为JSON支持的类型，无法转换时返回null
     * @param object Any?
     * @return Any?
     */
    fun wrap(`object`: Any?): Any? {
        if (`object` == null) {
            return JSONObject.NULL
        }
        if (`object` is JSONArray || `object` is JSONObject) {
            return `object`
        }
        if (`object` == JSONObject.NULL) {
            return `object`
        }
        try {
            if (`object` is Collection<*>) {
                return JSONArray(`object` as Collection<*>?)
            } else if (`object`.javaClass.isArray) {
                return toJSONArray(`object`)
            }
            if (`object` is Map<*, *>) {
                return JSONObject(`object` as Map<*, *>?)
            }
            return if (`object` is Boolean ||
                `object` is Byte ||
                `object` is Char ||
                `object` is Double ||
                `object` is Float ||
                `object` is Int ||
                `object` is Long ||
                `object` is Short ||
                `object` is String
            ) `object` else if (`object`.javaClass.`package`.name.startsWith("java.")) `object`.toString() else null
        } catch (e: Exception) {
        }
        return null
    }




    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        YfLogUtil.w(TAG, "onActivityCreated")
        mCurrentActivity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        YfLogUtil.w(TAG, "onActivityStarted")
        mCurrentActivity = WeakReference(activity)
        try {
            synchronized(mActivityLifecycleCallbacksLock) {
                // The size is checked before the activity is added, so only the activity that
                // starts into an empty list triggers a start. For example, A starts and the list
                // becomes [A] with a start tracked; B starts and the list becomes [A, B] with no
                // start; the end event comes only when both have stopped.
                if (mStartedActivityList.size == 0) {
                    trackAppStart(activity)
                }

                if (notStartedActivity(activity, false)) {
                    mStartedActivityList.add(WeakReference(activity))
                } else {
                    // 非正常情况打印一条日志
                    YfLogUtil.w(
                        TAG,
                        "Unexpected state. The activity might not be stopped correctly: $activity"
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        synchronized(mActivityLifecycleCallbacksLock) {
            // 主要处理 onActivityStarted 之前 SDK 没有初始化，而在 onActivityResumed 阶段完成初始化的情况
            if (notStartedActivity(activity, false)) {
                YfLogUtil.i(
                    TAG,
                    "onActivityResumed: the SDK was initialized after the onActivityStart of $activity"
                )
                // 补充列表
                mStartedActivityList.add(WeakReference(activity))
                // 补充trackAppStart
                if (mStartedActivityList.size == 1) {
                    trackAppStart(activity)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        synchronized(mActivityLifecycleCallbacksLock) {
            // 主要处理 onActivityStarted 之前 SDK 没有初始化，而在 onActivityPaused 阶段完成初始化的情况
            if (notStartedActivity(activity, false)) {
                YfLogUtil.i(
                    TAG,
                    "onActivityPaused: the SDK was initialized after the onActivityStart of $activity"
                )
                // 补充列表
                mStartedActivityList.add(WeakReference(activity))
                // 补充trackAppStart
                if (mStartedActivityList.size == 1) {
                    trackAppStart(activity)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        YfLogUtil.w(TAG, "onActivityStopped")
        try {
            synchronized(mActivityLifecycleCallbacksLock) {

                // Passing true removes the activity. An activity that was never recorded returns
                // early, so its stop can never send an end event.
                if (notStartedActivity(activity, true)) {
                    YfLogUtil.i(
                        TAG,
                        "onActivityStopped: the SDK might be initialized after the onActivityStart of $activity"
                    )
                    return
                }

                // An empty list means no activity of the app is visible, so the app has gone to
                // background.
                if (mStartedActivityList.size == 0) {
                    mCurrentActivity = null
                    if (shouldTrackEndEvent) {
                        try {

                            YfTrackerSDKImpl.appEnterBackground()
                            resumeFromBackground = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val properties = mutableMapOf<String, Any>()
                        try {
                            try {
                                YfUtils.getScreenNameAndTitleFromActivity(
                                    properties,
                                    activity
                                )
                            } catch (e: Exception) {
                                YfLogUtil.i(TAG, e)
                            }
                        } finally {
                            // The end event is sent in finally, so it still goes out, with
                            // whatever properties were gathered, when the screen lookup throws.
                            YfTrackerSDKImpl.autoTrack(AutoTrackEvent.YF_APP_END.eventName, properties)
                            shouldTrackEndEvent = false
                        }

                        try {
                            var duration = SystemClock.elapsedRealtime()
                            // Its duration is read by the next trackAppStart as
                            // #background_duration, measured in seconds.
                            startTimer = EventTimer(TimeUnit.SECONDS,duration)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    /**
     * Lets outside code set or clear whether the next emptying stop sends the end event.
     */
    fun updateShouldTrackEvent(flag: Boolean) {
        shouldTrackEndEvent = flag
    }
}
