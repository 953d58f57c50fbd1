/*
 * Reads device and app facts from Android APIs: the app's label, the packages that provide
 * app-store activities, the manufacturer, the OS release, the keyguard lock state, and whether the
 * device is a Honor device without MagicUI or MagicOS. The methods keep no shared state.
 * isHonorOnly combines the manufacturer check with isMagicUi's reflective read of a system
 * property.
 */
package com.solnevik.bodiihealth.helper

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

object DeviceHelper {

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppLabel(context: Context): String {
        // Returns an empty string when applicationInfo is null. A missing package surfaces as the
        // declared NameNotFoundException.
        return context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo?.let { info ->
            context.resources.getString(info.labelRes)
        } ?: ""
    }

    fun getMarketPackages(context: Context): List<String> {
        val packages = mutableListOf<String>()
        val intent = Intent().apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_APP_MARKET)
        }

        // One entry is added per matching activity, so a package with several market activities
        // appears more than once.
        val resolveInfos = context.packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )

        if (resolveInfos.isNotEmpty()) {
            for (resInfo in resolveInfos) {
                packages.add(resInfo.activityInfo.packageName)
            }
        }
        return packages
    }


    /**
     * 手机厂商
     */
    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    /**
     * 系统版本
     */
    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun isKeyguardLocked2(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardLocked
    }

    fun isHonorDevice(): Boolean {
        return getManufacturer().equals("HONOR", ignoreCase = true)
    }

    /**
     * A failed reflective read also counts as not MagicUI, so that case returns true on any Honor
     * device.
     */
    fun isHonorOnly(): Boolean {
        return isHonorDevice() && !isMagicUi()
    }

    fun isMagicUi(): Boolean {
        return try {
            // SystemProperties is looked up by reflection. Its static get is invoked with the
            // class object as receiver.
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getDeclaredMethod("get", String::class.java)
            val classValue = getMethod.invoke(systemProperties, "ro.build.version.emui")
            if (classValue is String) {
                // Because && binds tighter than ||, the isNotEmpty check only guards the MagicUI
                // test, and a MagicOS match alone returns true.
                PlanLogger.logMessageTagged(classValue, "huawei")
                (classValue.isNotEmpty()) && classValue.contains("MagicUI", ignoreCase = true)
                        || classValue.contains("MagicOS", ignoreCase = true)
            } else {
                false
            }
        } catch (e: Exception) {
            // Any reflection failure is logged and treated as not MagicUI.
            PlanLogger.logMessageTagged("反射错了--$e", "huawei")
            false
        }
    }


}
