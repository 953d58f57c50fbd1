/*
 * Declares the public tracking surface. It covers initialization with an Application and
 * YfSDKConfig, identity through login, logout and the distinct and device ids, and global and
 * dynamic super properties. It also covers event reporting, both as named events that return a
 * DataDescription and as fixed-kind calls that take a property map.
 */
package com.solnevik.yftracker.interf

import android.app.Application
import com.solnevik.yftracker.YfSDKConfig
import com.solnevik.yftracker.entity.AttributeResult
import com.solnevik.yftracker.helpers.DataDescription

interface ITrackerApi {
    /**
     * The listener defaults to null, so callers can initialize without receiving tracker
     * callbacks.
     */
    fun init(application: Application, config: YfSDKConfig, listener: ITrackerListener? = null)
    fun closeReport()
    fun isInitialized(): Boolean
    fun setFlushRightNow(rightNow: Boolean)
    fun getFlushRightNow(): Boolean
    fun getSDKVersion(): String
    fun getPresetProperties(): Map<String, Any>
    fun setDynamicSuperPropertiesTracker(listener: DynamicSuperPropertiesTracker)
    fun setSuperProperties(param: Map<String, Any>?)
    fun login(accountId: String)
    fun logout()
    fun trackEvent(eventName: String): DataDescription
    fun trackEvent(eventName: String, properties: Map<String, Any>?): DataDescription
    fun getActiveAppResult(): AttributeResult?
    fun getDistinctId(): String?
    fun getDeviceId(): String?
    fun uiLaunch(properties: Map<String, Any>)
    fun uiClick(properties: Map<String, Any>)
    fun userSet(properties: Map<String, Any>)
    fun userSetOnce(properties: Map<String, Any>)
    fun userAdd(properties: Map<String, Any>)
    fun userLogin(properties: Map<String, Any>)
    fun orderEvent(properties: Map<String, Any>)
    fun adEvent(properties: Map<String, Any>)
}
