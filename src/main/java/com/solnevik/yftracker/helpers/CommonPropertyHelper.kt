/*
 * Collects and caches the device, app and user properties attached to tracked events.
 * getSystemInfo should run first: it stores the application context, reads the package version and
 * install time, fills RAM, disk and bundle id, starts the user-agent lookup, then builds the
 * device map. currentBaseProperties then merges fixed SDK fields, channels and versions with that
 * cached device map for each event. Most getters read a value once, from the system or from
 * PreferenceUtil, and keep it in a private field for the life of the object. The channel, user-id
 * and custom-property setters also write their values back to preferences.
 */
package com.solnevik.yftracker.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebSettings
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ProcessUtils
import com.solnevik.yftracker.YfStatusCode
import com.solnevik.yftracker.YfTrackerSDKImpl
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.util.PfKeys
import com.solnevik.yftracker.util.PreferenceUtil
import com.solnevik.yftracker.util.YfLogUtil
import com.solnevik.yftracker.util.YfUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.HashMap
import java.util.TimeZone

object CommonPropertyHelper {

    val TAG: String = "YfTrackerSDK." + CommonPropertyHelper::class.java.simpleName

    /**
     * Device map built by setUpDeviceInfo, either in getSystemInfo or lazily by
     * currentBaseProperties; only getSystemInfo rebuilds it, so later changes to the fields it
     * copied do not reach events.
     */
    private var mDeviceInfo: MutableMap<String, Any?>? = null
    private var mAppContext: Context? = null

    /** 是否有 ACCESS_NETWORK_STATE 权限 */
    private var mHasPermission: Boolean = false

    /**
     * Written inside synchronized(this) in getDeviceId; volatile so the unlocked first null check
     * sees a fully published value.
     */
    @Volatile
    private var mDeviceId: String? = null
    /**
     * mDisk, mRamInfo and mBundleId are read directly by setUpDeviceInfo, so they must be filled,
     * as getSystemInfo does, before the device map is built.
     */
    var mDisk: String? = null
    var mRamInfo: String? = null
    var mBundleId: String? = null

    /**
     * Background user-agent task; created at most once under lock, and once set no new task is
     * started, even if that task failed.
     */
    private var deferred: Deferred<String>? = null
    var mUserAgent: String? = null
    private val lock: Any = Any()

    /**
     * Milliseconds from PackageInfo.firstInstallTime; stays 0 if getSystemInfo never ran or the
     * package lookup failed, and is sent as "#install_time" either way.
     */
    var mFirstInstallTime: Long = 0

    private var hasNotUpdated = false

    var mFirstInstallAppVersionName: String? = null
    var mAppVersionName: String? = null

    private var _carrier: String? = null
    private var _systemLanguage: String? = null
    private var _osVersion: String? = null
    private var _appChannel: String? = null
    private var _installChannel: String? = null
    private var _deviceType: String? = null
    private var _osName: String? = null
    private var _brand: String? = null
    private var _ScreenW: Int? = null
    private var _ScreenH: Int? = null
    private var _zoneOffset: Long? = null
    private var _userId: String? = null
    private var _deviceModel: String? = null
    /**
     * In-memory copy of the custom properties also stored as JSON under PfKeys.CUSTOM_PROPERTIES;
     * getCustomProperties reloads it from there whenever it is null or empty.
     */
    private var _customProperties: MutableMap<String, Any?>? = null

    /**
     * 是事件类型-预留
     */
    val EVEN_TYPE_PRE = 1

    /**
     * 事件类型-自定义
     */
    val EVEN_TYPE_CUSTOM = 0

    /**
     * imei
     */
    @Volatile
    private var _imei: String? = null

    @Volatile
    private var _macAddress: String? = null

    /**
     * Optional string entries are added only when non-empty and screen sizes only when non-null,
     * while zone offset, device type, language, RAM, disk and bundle id are put even if null.
     * "#device_id" and "#android_id" both hold getDeviceId(), which may be a stored or generated
     * value rather than the system Android ID.
     */
    private fun setUpDeviceInfo(): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()

        if (!getDeviceId().isNullOrEmpty()) {
            map["#device_id"] = getDeviceId()
        }

        if (!getMOsName().isNullOrEmpty()) {
            map["#os"] = getMOsName()
        }

        if (!getMOsVersion().isNullOrEmpty()) {
            map["#os_version"] = getMOsVersion()
        }
        map["#zone_offset"] = getMZoneOffset()


        if (getMScreenH() != null) {
            map["#screen_height"] = getMScreenH()
        }
        if (getMScreenW() != null) {
            map["#screen_width"] = getMScreenW()
        }
        map["#device_type"] = getMDeviceType()
        // getMDeviceModel already turns a null Build.MODEL into "", so this fallback only applies
        // when reading the model threw.
        map["#device_model"] = getMDeviceModel() ?: AttributeHelper.DEFAULT_EMPTY_VALUE
        if (!getMBrand().isNullOrEmpty()) {
            map["#device_brand"] = getMBrand()
        }
        // Only place here with no cache of its own; the device map keeps this first reading, and
        // currentBaseProperties reads it again for each event.
        map["#network_type"] = getNetworkType()
        if (!getMCarrier().isNullOrEmpty()) {
            map["#carrier"] = getMCarrier()
        }
        map["#system_language"] = getMSystemLanguage()
        // Joined as height*width, e.g. 2400*1080; if a size is null the text contains "null".
        map["#resolution"] = getMScreenH().toString() + "*" + getMScreenW()
        map["#ram"] = mRamInfo
        map["#disk"] = mDisk
        map["#bundle_id"] = mBundleId
        if (!getMImei().isNullOrEmpty()) {
            map["#imei"] = getMImei()
        }
        if (!getMMacAddress().isNullOrEmpty()) {
            map["#mac"] = getMMacAddress()
        }
        if (!getDeviceId().isNullOrEmpty()) {
            map["#android_id"] = getDeviceId()
        }
        return map
    }

    /**
     * 获取基础属性
     */
    fun currentBaseProperties(): MutableMap<String, Any?> {
        // A new map is returned on each call, so callers may add to it without touching the cached
        // device map.
        val map = HashMap<String, Any?>()

        map["#sdk_type"] = "Android"
        map["#sdk_version"] = "1.0.6"
        map["#data_source"] = "Native_SDK"
        map["#install_time"] = mFirstInstallTime

        if (!getInstallChannel().isNullOrEmpty()) {
            map["#install_channel"] = getInstallChannel()
        }

        if (!getAppChannel().isNullOrEmpty()) {
            map["#app_channel"] = getAppChannel()
        }

        if (!mFirstInstallAppVersionName.isNullOrEmpty()) {
            map["#install_app_version"] = mFirstInstallAppVersionName
        }

        if (!mAppVersionName.isNullOrEmpty()) {
            map["#app_version"] = mAppVersionName
        }
        try {
            // The device map is built once and reused, so screen size, carrier and IMEI keep the
            // values read at first build; network type is read again for each event.
            if (mDeviceInfo == null) {
                mDeviceInfo = setUpDeviceInfo()
            }
            map.putAll(mDeviceInfo!!)
            map["#network_type"] = getNetworkType()
        } catch (e: Throwable) {
            // If building or copying the device map throws, the failure goes to the listener and
            // the map is still returned with only the SDK and app fields.
            YfTrackerSDKImpl.mITrackerListener?.onTrackCallBack(
                StatusEntity(
                    YfStatusCode.SDK_CODE_ERROR,
                    "setUpDeviceInfo exception, errMsg = ${e.message}"
                )
            )
        }

        return map
    }

    /**
     * 获取应用渠道号
     */
    fun getAppChannel(): String? {
        // Preferences are read only while the cached value is null or empty; once a non-empty
        // value is cached it is kept, so a later setChannel is not seen here within the same
        // process.
        if (_appChannel.isNullOrEmpty()) {
            _appChannel = PreferenceUtil.getString("#app_channel")
        }
        return _appChannel
    }

    /**
     * 获取AppId
     */
    fun getAppId(): String {
        return PreferenceUtil.getString("#app_key")
    }

    /**
     * 获取BundleId
     */
    fun getBundleId(): String? {
        if (mBundleId == null) {
            try {
                // On failure mBundleId stays null and the next call tries again.
                mBundleId = ProcessUtils.getCurrentProcessName()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mBundleId
    }

    fun getCustomProperties(): MutableMap<String, Any?>? {
        try {
            // Reload happens on null or empty, so an empty map set by setCustomProperties triggers
            // a preference read on the next call. The cached instance itself is returned, so edits
            // by the caller change the cache.
            if (_customProperties == null || _customProperties!!.isEmpty()) {
                if (_customProperties == null) {
                    _customProperties = mutableMapOf<String, Any?>()
                }
                val customStr = PreferenceUtil.getString(PfKeys.CUSTOM_PROPERTIES)
                if (customStr.isNotEmpty()) {
                    val map = GsonUtils.fromJson<MutableMap<String, Any?>>(
                        customStr,
                        GsonUtils.getMapType(
                            String::class.java,
                            Any::class.java
                        )
                    )
                    // A stored JSON that parses to an empty map leaves the cache empty.
                    if (!map.isNullOrEmpty()) {
                        _customProperties?.clear()
                        _customProperties?.putAll(map)
                    }
                }
            }
            return _customProperties
        } catch (t: Throwable) {
            YfLogUtil.e(TAG, "getCustomProperties failed", t)
        }
        // null is returned only when something above throws.
        return null
    }

    /**
     * Double-checked locking computes the ID once per process. If mAppContext is still null
     * because getSystemInfo has not run, getRandomDeviceId cannot read the Android ID and falls
     * back to a generated value, which is then persisted.
     */
    fun getDeviceId(): String? {
        if (mDeviceId == null) {
            synchronized(this) {
                if (mDeviceId == null) {
                    // 配置要求强制使用传入的 AndroidId 时优先使用它
                    if (YfTrackerSDKImpl.mYfSDKConfig?.forceUpdateAndroidId == true) {
                        // With forceUpdateAndroidId, a non-null configured mAndroidId is used as
                        // it is, even if empty, and is not written to "#device_id"; only a null
                        // falls back to the stored or generated ID.
                        mDeviceId = YfTrackerSDKImpl.mYfSDKConfig?.mAndroidId
                            ?: getRandomDeviceId(mAppContext)
                    } else {
                        mDeviceId = getRandomDeviceId(mAppContext)
                    }
                }
            }
        }
        return mDeviceId
    }

    fun getDiskInfo(context: Context): String? {
        if (mDisk == null) {
            try {
                mDisk = YfUtils.getDisk(context, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mDisk
    }

    /**
     * 获取设备id
     */
    private fun getRandomDeviceId(ctx: Context?): String {
        // Order of choice: the value stored under "#device_id" wins; otherwise the configured
        // Android ID, else the system Android ID from ctx, else getRandomHEXValue(16). The result
        // is persisted so later runs reuse it.
        var deviceId = PreferenceUtil.getString("#device_id")
        try {
            if (deviceId.isEmpty()) {
                val mAndroidId: String
                if (YfTrackerSDKImpl.mYfSDKConfig?.mAndroidId.isNullOrEmpty()) {
                    mAndroidId = if (ctx == null) {
                        YfUtils.getRandomHEXValue(16)
                    } else {
                        YfUtils.getAndroidID(ctx)
                    }
                } else {
                    mAndroidId = YfTrackerSDKImpl.mYfSDKConfig?.mAndroidId ?: ""
                }
                deviceId = mAndroidId

                if (deviceId.isEmpty()) {
                    deviceId = YfUtils.getRandomHEXValue(16)
                }

                try {
                    // An ID made only of zero digits parses to 0 and is replaced; any ID that
                    // doesn't parse as Int, such as one with letters or more than ten digits,
                    // throws here and is kept as it is.
                    if (deviceId.toInt() == 0) {
                        deviceId = YfUtils.getRandomHEXValue(16)
                    }
                } catch (e: Exception) {
                }
                PreferenceUtil.put("#device_id", deviceId)
            }
        } catch (t: Throwable) {
            // Failures are reported to the listener, and whatever deviceId held at that point is
            // returned without being persisted.
            YfTrackerSDKImpl.mITrackerListener?.onTrackCallBack(
                StatusEntity(
                    YfStatusCode.SDK_CODE_ERROR,
                    "getRandomDeviceId exception, errMsg = ${t.message}"
                )
            )
        }
        return deviceId
    }

    /**
     * 获取IMEI (需要 READ_PHONE_STATE 权限)，结果会缓存
     */
    @SuppressLint("MissingPermission")
    private fun getImeiMethod(): String {
        // Without READ_PHONE_STATE this returns "" and stores nothing. With it, the preference
        // copy is used first; a fresh reading is saved even when empty, so an empty result is read
        // again on the next call.
        if (PermissionUtils.isGranted("android.permission.READ_PHONE_STATE")) {
            var imei = PreferenceUtil.getString(PfKeys.DEVICE_INFO_IMEI)
            if (imei.isEmpty()) {
                imei = PhoneUtils.getIMEI()
                PreferenceUtil.put(PfKeys.DEVICE_INFO_IMEI, imei)
            }
            return imei
        }
        return ""
    }

    /**
     * 获取mac地址 (需要 WIFI 权限)，结果会缓存
     */
    @SuppressLint("MissingPermission")
    private fun getMacAddressMethod(): String {
        // Both Wi-Fi permissions must be granted, otherwise "" is returned; as with the IMEI, the
        // address is persisted under PfKeys.DEVICE_INFO_MAC and reused.
        if (PermissionUtils.isGranted(
                "android.permission.ACCESS_WIFI_STATE",
                "android.permission.CHANGE_WIFI_STATE"
            )
        ) {
            var mac = PreferenceUtil.getString(PfKeys.DEVICE_INFO_MAC)
            if (mac.isEmpty()) {
                mac = DeviceUtils.getMacAddress()
                PreferenceUtil.put(PfKeys.DEVICE_INFO_MAC, mac)
            }
            return mac
        }
        return ""
    }

    /**
     * 获取渠道号
     */
    fun getInstallChannel(): String? {
        // Same rule as getAppChannel: preferences are read only while the cached value is null or
        // empty.
        if (_installChannel.isNullOrEmpty()) {
            _installChannel = PreferenceUtil.getString("#install_channel")
        }
        return _installChannel
    }

    /**
     * 获取手机厂商名称
     */
    fun getMBrand(): String? {
        if (_brand == null) {
            try {
                _brand = Build.BRAND
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return _brand
    }

    /**
     * 获取运营商
     */
    fun getMCarrier(): String? {
        if (_carrier == null) {
            try {
                _carrier = PhoneUtils.getSimOperatorName()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return _carrier
    }

    /**
     * 获取设备型号
     */
    fun getMDeviceModel(): String? {
        if (_deviceModel == null) {
            try {
                val deviceModel: String =
                    Build.MODEL?.trim { it <= ' ' }?.replace("\\s*".toRegex(), "") ?: ""
                _deviceModel = deviceModel
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return _deviceModel
    }

    /**
     * 获取设备类型
     */
    fun getMDeviceType(): String? {
        if (_deviceType == null) {
            try {
                // Yields "Phone" when PhoneUtils.isPhone() is true, otherwise "tablet"; both
                // strings are sent exactly as written.
                _deviceType = if (PhoneUtils.isPhone()) "Phone" else "tablet"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return _deviceType
    }

    /*
     * 获取IMEI (需要 READ_PHONE_STATE 权限)
     */
    fun getMImei(): String? {
        // "" counts as a cached result, so if the permission was missing at the first call the
        // IMEI is not read again in this process, even after the permission is granted.
        if (_imei == null) {
            try {
                _imei = getImeiMethod()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return _imei
    }

    /*
    * 获取mac地址 (需要 WIFI 权限)
    */
    fun getMMacAddress(): String? {
        // Same as getMImei: an empty result from a missing permission is cached and not retried.
        if (_macAddress == null) {
            try {
                _macAddress = getMacAddressMethod()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return _macAddress
    }

    /**
     * 获取手机系统名称
     */
    fun getMOsName(): String? {
        if (_osName == null) {
            try {
                _osName = YfUtils.osName()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return _osName
    }

    /**
     * 获取手机系统版本号
     */
    fun getMOsVersion(): String? {
        if (_osVersion == null) {
            try {
                _osVersion = YfUtils.osVersion()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return _osVersion
    }

    /**
     * 获取屏幕高度
     */
    fun getMScreenH(): Int? {
        if (_ScreenH == null) {
            // The value read at the first call is kept, so later rotation or display changes are
            // not picked up.
            _ScreenH = ScreenUtils.getScreenHeight()
        }
        return _ScreenH
    }

    /**
     * 获取屏幕宽度
     */
    fun getMScreenW(): Int? {
        if (_ScreenW == null) {
            _ScreenW = ScreenUtils.getScreenWidth()
        }
        return _ScreenW
    }

    /**
     * 获取系统语言
     */
    fun getMSystemLanguage(): String? {
        if (_systemLanguage == null) {
            try {
                _systemLanguage = YfUtils.getSystemLanguage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return _systemLanguage
    }

    fun getMUserId(): String? {
        // Preferences are read only while null; a stored empty string is cached as "" and not read
        // again. setUserId updates both the cache and the preference.
        if (_userId == null) {
            _userId = PreferenceUtil.getString("#solnevik_userid")
        }
        return _userId
    }

    /**
     * zoneOffset 时区
     */
    fun getMZoneOffset(): Long {
        if (_zoneOffset == null) {
            val millis: Long = System.currentTimeMillis()
            // Integer division into whole hours, taken at the first call: UTC+5:30 gives
            // 19,800,000 / 3,600,000 = 5, and UTC-8:00 gives -8. The value is not recomputed after
            // a daylight-saving change.
            _zoneOffset = (TimeZone.getDefault().getOffset(millis) / (1000 * 60 * 60)).toLong()
        }
        return _zoneOffset as Long
    }

    /**
     * 获取网络类型
     */
    fun getNetworkType(): String? {
        // Not cached: returns the name of the NetworkUtils enum constant on each call, or null if
        // the lookup throws.
        var networkTypeName: String? = null
        try {
            networkTypeName = NetworkUtils.getNetworkType().name
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return networkTypeName
    }

    fun getRamInfo(context: Context): String? {
        if (mRamInfo == null) {
            try {
                mRamInfo = YfUtils.getRAM(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mRamInfo
    }

    /**
     * Only the application context is kept from the given context. Order matters: mAppContext is
     * set before anything that may call getDeviceId, and RAM, disk and bundle id are filled before
     * setUpDeviceInfo because the device map copies those fields directly.
     */
    fun getSystemInfo(context: Context) {
        val startTime = System.currentTimeMillis()
        YfLogUtil.d(TAG, "getSystemInfo start = $startTime")
        mAppContext = context.applicationContext

        // 检查权限
        mHasPermission = YfUtils.checkHasPermission(context, "android.permission.ACCESS_NETWORK_STATE")

        try {
            val packageManager: PackageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            mAppVersionName = packageInfo.versionName

            val key = "#install_app_version"
            // The first app version seen is stored once under "#install_app_version" and reported
            // as the install version in later runs, while mAppVersionName holds the current one.
            var installVersionName: String? = PreferenceUtil.getString(key)
            if (installVersionName.isNullOrEmpty()) {
                PreferenceUtil.put(key, mAppVersionName)
                installVersionName = mAppVersionName
            }
            mFirstInstallAppVersionName = installVersionName

            mFirstInstallTime = packageInfo.firstInstallTime
            hasNotUpdated = mFirstInstallTime == packageInfo.lastUpdateTime
            YfLogUtil.d(TAG, "First Install Time: ${packageInfo.firstInstallTime}")
            YfLogUtil.d(TAG, "Last Update Time: ${packageInfo.lastUpdateTime}")
        } catch (e: Exception) {
            // On failure the version fields stay null and mFirstInstallTime stays 0, but the
            // remaining steps still run.
            YfLogUtil.d(TAG, "Exception occurred in getting app version")
        }

        getRamInfo(context)

        getDiskInfo(context)

        getBundleId()

        // Only starts the background lookup; the user agent is not part of the device map.
        getUserAgent(context)

        try {
            // Replaces any device map currentBaseProperties may already have cached.
            mDeviceInfo = setUpDeviceInfo()
        } catch (e: Exception) {
            YfLogUtil.d(TAG, "Exception occurred in setUpDeviceInfo")
        }

        val endTime = System.currentTimeMillis()
        YfLogUtil.d(TAG, "getSystemInfo end use time (ms) = ${endTime - startTime}")
    }

    /**
     * 获取 UserAgent
     */
    fun getUserAgent(context: Context): String? {
        // Returns null until the task on Dispatchers.IO has stored the value; the Deferred is
        // never awaited, so callers need to read mUserAgent again later.
        if (mUserAgent != null) {
            return mUserAgent
        }
        try {
            // The lock keeps concurrent callers from starting more than one task; the try only
            // covers starting it, not errors raised inside the task.
            synchronized(lock) {
                if (deferred == null) {
                    deferred = CoroutineScope(Dispatchers.IO).async {
                        return@async WebSettings.getDefaultUserAgent(context).also {
                            mUserAgent = it
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mUserAgent
    }

    fun setChannel(channel: String) {
        val key: String = "#install_channel"
        val name: String = "#app_channel"
        val installChannel: String? = PreferenceUtil.getString(key)
        val appChannel: String? = PreferenceUtil.getString(name)

        // "#install_channel" is written only while empty, so it keeps the first channel ever set;
        // "#app_channel" is overwritten on each call.
        if (installChannel.isNullOrEmpty()) {
            PreferenceUtil.put(key, channel)
        }
        PreferenceUtil.put(name, channel)
    }

    fun setCustomProperties(properties: Map<String, Any?>?) {
        try {
            // The given properties replace the cached map rather than being merged into it; null
            // clears the cache and passes null to PreferenceUtil.put.
            if (_customProperties == null) {
                _customProperties = mutableMapOf<String, Any?>()
            }
            _customProperties?.clear()
            if (properties == null) {
                YfLogUtil.d(TAG, "setCustomProperties value = $properties")
                PreferenceUtil.put(PfKeys.CUSTOM_PROPERTIES, null)
            } else {
                _customProperties?.putAll(properties)
                YfLogUtil.d(TAG, "setCustomProperties value = ${GsonUtils.toJson(properties)}")
                PreferenceUtil.put(PfKeys.CUSTOM_PROPERTIES, GsonUtils.toJson(properties))
            }
        } catch (t: Throwable) {
            YfLogUtil.e(TAG, "setCustomProperties failed", t)
        }
    }

    fun setUserId(userId: String) {
        _userId = userId
        // Persisted so getMUserId can read it back in a later process.
        PreferenceUtil.put("#solnevik_userid", userId)
    }
}
