/*
 * Handles app startup setup and keeps a debug flag for the process. initSdk pre-initialises the
 * analytics SDK, then AnalyticsTracker, then the GYManager login SDK, then PrivacyHelper, all with
 * the context it is given. readProcessName gets a process's name from its /proc command line.
 */
package com.solnevik.bodiihealth.helper

import android.content.Context
import com.g.gysdk.GYManager
import com.umeng.commonsdk.UMConfigure
import com.solnevik.bodiihealth.AppConfig
import privacy.PrivacyHelper
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object AppInitHelper {

    /**
     * Starts false and changes only through setDebug2; it is separate from the GYManager debug
     * setting below.
     */
    private var debug = false

    fun initSdk(ctx: Context) {
        val testFlag = AppConfig.testFlag
        UMConfigure.preInit(ctx, "YOUR_UMENG_APP_KEY", testFlag)
        AnalyticsTracker.init(ctx)
        GYManager.getInstance().preInit(ctx)
        // The login SDK's debug mode is always turned off, whatever testFlag or the debug field
        // hold.
        GYManager.getInstance().setDebug(false)
        PrivacyHelper.init(ctx)
    }

    fun isDebug() = debug

    fun setDebug2(isDebug: Boolean) {
        debug = isDebug
    }

    /**
     * Reads the name of the process with the given pid, or null when it cannot be read.
     */
    fun readProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            val processName = reader.readLine()
            // A null line (empty file) and an empty line both fall through to return null.
            if (!processName.isNullOrEmpty()) {
                return processName.trim()
            }
        } catch (throwable: Throwable) {
            // Any failure, such as a missing /proc entry for the pid, is only printed, and the
            // method returns null.
            throwable.printStackTrace()
        } finally {
            try {
                // This runs on every path, including the early return above; a failed close is
                // only printed.
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return null
    }
}
