/*
 * Lists the apps that have a launcher entry, leaving out this app, and turns PackageManager
 * entries into AppInfo with a loaded label and icon. getInstalledApps queries launcher activities
 * and reduces them to one entry per package. isAppInstalled and getAppInfo each look up a single
 * package; getAppInfo throws for a missing package, so isAppInstalled goes first.
 */
package com.solnevik.bodiihealth.helper

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/**
 * The installed apps the user can choose to lock, read through PackageManager: every app with a
 * launcher entry except this one (QUERY_ALL_PACKAGES lets all of them be seen).
 */
object AppListHelper {

    /**
     * All launchable apps, or with [packageNames] only those of them, each once, in launcher order.
     */
    fun getInstalledApps(context: Context, packageNames: List<String>? = null): List<AppInfo> {
        val pm = context.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // The query returns one entry per launcher activity, so an app with two launcher icons
        // appears twice until distinctBy keeps its first entry. An empty packageNames list gives
        // an empty result, while null means no filter.
        return pm.queryIntentActivities(launcher, 0)
            .map { it.activityInfo.applicationInfo }
            .distinctBy { it.packageName }
            .filter { it.packageName != context.packageName }
            .filter { packageNames == null || it.packageName in packageNames }
            .map { toAppInfo(pm, it) }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package; that exception
     * becomes false here.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getApplicationInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Throws NameNotFoundException for a package that is not installed; callers check
     * isAppInstalled first.
     */
    fun getAppInfo(context: Context, packageName: String): AppInfo {
        val pm = context.packageManager
        return toAppInfo(pm, pm.getApplicationInfo(packageName, 0))
    }

    /**
     * loadLabel returns a CharSequence, so it is turned into a String for AppInfo.
     */
    private fun toAppInfo(pm: PackageManager, info: ApplicationInfo): AppInfo =
        AppInfo(info.loadLabel(pm).toString(), info.packageName, info.loadIcon(pm))
}
