/*
 * Gates every logcat call on one flag set through setEnableLog; while it is off nothing is written
 * and msg.toString() is not even called.
 */
package com.solnevik.yftracker.util

import android.util.Log

/**
 * The SDK's log, written to logcat only while enabled (YfSDKConfig.logEnable).
 */
object YfLogUtil {
    /**
     * Volatile so a change made on one thread is seen by logging calls on any other thread.
     */
    @Volatile
    private var enableLog = false

    fun setEnableLog(enable: Boolean) {
        enableLog = enable
    }

    fun v(tag: String, msg: Any?) {
        if (enableLog) Log.v(tag, msg.toString())
    }

    fun d(tag: String, msg: Any?) {
        if (enableLog) Log.d(tag, msg.toString())
    }

    fun i(tag: String, msg: Any?) {
        if (enableLog) Log.i(tag, msg.toString())
    }

    fun w(tag: String, msg: Any?, tr: Throwable? = null) {
        if (enableLog) Log.w(tag, msg.toString(), tr)
    }

    fun e(tag: String, msg: Any?, tr: Throwable? = null) {
        if (enableLog) Log.e(tag, msg.toString(), tr)
    }
}
