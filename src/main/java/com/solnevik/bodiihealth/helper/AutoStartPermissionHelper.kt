/*
 * Checks the permissions the lock feature relies on and opens the system pages that grant them.
 * refreshPermissionStates reads AppCache's PermissionStates, overwrites the three flags the system
 * can report, and writes the object back, so stored values change only when it runs again. Every
 * page is opened through open, which falls back to this app's details page when the device lacks
 * the requested page.
 */
package com.solnevik.bodiihealth.helper

import android.app.Activity
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import com.solnevik.bodiihealth.AppCache

/**
 * The permissions app locking needs (usage access, no battery optimisation, overlay, auto start):
 * their checks, the system settings pages that grant them, and the cached PermissionStates.
 */
object AutoStartPermissionHelper {

    fun hasUsageStatsPermission(ctx: Context): Boolean {
        val appOps = ctx.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Only MODE_ALLOWED counts as granted; MODE_DEFAULT or MODE_IGNORED for this uid read as
        // false.
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), ctx.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    fun isIgnoringBatteryOptimizations2(ctx: Context): Boolean {
        val power = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
        return power.isIgnoringBatteryOptimizations(ctx.packageName)
    }

    fun isFloatWindowAllowed(ctx: Context): Boolean = Settings.canDrawOverlays(ctx)

    /**
     * Re-checks the three permissions that can be read and stores them; autoStart cannot be read
     * back from the system, so it keeps its stored value.
     */
    fun refreshPermissionStates(ctx: Context) {
        // The stored object is read, partly overwritten and saved, so autoStart keeps whatever
        // value was stored before.
        val states = AppCache.getPermissionStates()
        states.dataAccess = hasUsageStatsPermission(ctx)
        states.inactive = isIgnoringBatteryOptimizations2(ctx)
        states.floatWindow = isFloatWindowAllowed(ctx)
        AppCache.setPermissionStates(states)
    }

    fun openUsageAccessSettings(activity: Activity) {
        open(activity, Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    }

    fun openBatterySettings(activity: Activity) {
        open(activity, Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }

    fun requestFloatWindowPermission(activity: Activity) {
        // The package: URI opens the overlay switch for this app instead of the list of all apps.
        open(activity, Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}")))
    }

    /**
     * Auto start has no common system page, so the app's own settings page is opened.
     */
    fun openAutoStartSettings(activity: Activity) {
        open(activity, appDetails(activity))
    }

    private fun appDetails(ctx: Context) =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${ctx.packageName}"))

    // A page the device does not have falls back to the app's settings page.
    private fun open(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The fallback launch is not inside the try, so if the details page is missing too,
            // ActivityNotFoundException reaches the caller.
            activity.startActivity(appDetails(activity))
        }
    }
}
