/*
 * Stateless helpers that read device facts on demand from Build, Locale, Settings, ActivityManager
 * and StatFs, each returning a plain string; memory and storage share the "free/total" GB format,
 * and nothing is cached between calls.
 */
package com.solnevik.yftracker.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import java.security.SecureRandom
import java.util.Locale

/**
 * Device and app facts the SDK reports as common properties.
 */
object YfUtils {
    /**
     * Binary gigabyte of 1073741824 bytes, so 4294967296 bytes prints as "4.0".
     */
    private const val GB = 1024.0 * 1024.0 * 1024.0

    fun osName(): String = "Android"

    /**
     * Falls back to an empty string when the release string is null.
     */
    fun osVersion(): String = Build.VERSION.RELEASE ?: ""

    fun getSystemLanguage(): String = Locale.getDefault().language

    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** A random string of length hex digits. */
    fun getRandomHEXValue(length: Int): String {
        val random = SecureRandom()
        // Each position draws 0..15 and indexes the 16 hex characters; a length of 0 yields an
        // empty string.
        return buildString { repeat(length) { append("0123456789abcdef"[random.nextInt(16)]) } }
    }

    fun checkHasPermission(context: Context, permission: String): Boolean =
        context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /** Free and total memory, "free/total" in GB, e.g. "1.5/3.8". */
    fun getRAM(context: Context): String {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        // Locale.ROOT keeps the decimal point a dot on every device locale, so a reader always
        // sees "1.5" and never "1,5".
        return String.format(Locale.ROOT, "%.1f/%.1f", memoryInfo.availMem / GB, memoryInfo.totalMem / GB)
    }

    /** Free and total storage, "free/total" in GB, of external storage or of the app data partition. */
    fun getDisk(context: Context, isExternal: Boolean): String {
        // getExternalFilesDir returns null when external storage is unavailable, and the data
        // partition is measured instead.
        val dir = if (isExternal) context.getExternalFilesDir(null) ?: Environment.getDataDirectory()
        else Environment.getDataDirectory()
        val stat = StatFs(dir.path)
        return String.format(Locale.ROOT, "%.1f/%.1f", stat.availableBytes / GB, stat.totalBytes / GB)
    }

    /** Adds the activity's class name as #screen_name and its title, when it has one, as #title. */
    fun getScreenNameAndTitleFromActivity(properties: MutableMap<String, Any>, activity: Activity) {
        // canonicalName is null for anonymous and local classes, so the binary name is used for
        // them.
        properties["#screen_name"] = activity.javaClass.canonicalName ?: activity.javaClass.name
        val title = activity.title
        if (!title.isNullOrEmpty()) {
            properties["#title"] = title.toString()
        }
    }
}
