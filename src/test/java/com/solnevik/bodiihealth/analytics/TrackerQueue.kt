/*
 * Test helpers for the tracker SDK. One resets its process-wide state, two read back the event
 * JSON the SDK logs, and one marks the top window as shown through reflection. The readers only
 * see events built while YfLogUtil logging was on, so a test must switch logging on before those
 * events are made.
 */
package com.solnevik.bodiihealth.analytics

import android.view.View
import com.solnevik.bodiihealth.start.AppDriver
import com.solnevik.yftracker.YfTrackerSDKImpl
import com.solnevik.yftracker.helpers.CommonPropertyHelper
import com.solnevik.yftracker.util.PreferenceUtil
import org.json.JSONObject
import org.robolectric.shadows.ShadowLog

/** The tracker SDK as a fresh install has it: not started, nothing stored, upload not closed (tests share one JVM). */
internal fun freshTrackerSdk() {
    // Clearing the initialised flag lets the next init run in full.
    YfTrackerSDKImpl.mIsInitialized.set(false)
    YfTrackerSDKImpl.closeReport = false
    PreferenceUtil.clear()
    CommonPropertyHelper.setCustomProperties(null)
}

/** The events the SDK took off its queue and built, as it logs each one while its log is on (YfLogUtil). */
internal fun queuedEvents(): List<JSONObject> =
    ShadowLog.getLogsForTag("YfTrackerSDK.ASDKManager").filter { it.msg.startsWith("{") }.map { JSONObject(it.msg) }

/**
 * optString yields an empty string for events without a name, so those never match a non-empty
 * name.
 */
internal fun List<JSONObject>.named(name: String) = filter { it.optString("#event_name") == name }

/** Tells the top window it is shown, as Android's window manager does; Robolectric leaves it GONE, so no Lottie plays. */
internal fun AppDriver.showWindow(): AppDriver = apply {
    // getViewRootImpl is hidden API, so it is reached by reflection on the decor view.
    val root = View::class.java.getMethod("getViewRootImpl").invoke(top.window.decorView)
    // Calls dispatchAppVisibility(true) on that ViewRootImpl, which is what makes the window count
    // as shown.
    root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
}
