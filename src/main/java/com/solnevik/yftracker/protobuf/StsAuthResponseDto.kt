/*
 * Holds the STS credentials, log endpoint, log store and project from an auth response, plus
 * nullable switches. Each getter turns a missing switch into a fixed default.
 */
package com.solnevik.yftracker.protobuf

data class StsAuthResponseDto(
    var sts_access_key_id: String?,
    var sts_access_key_secret: String?,
    var sts_token: String?,
    var endpoint:String?,
    var log_store:String?,
    var project:String?,
    private val is_report_event:Boolean? = null,//是否上报事件
    private val is_report_active:Boolean? = null,//是否上报激活数据
    private val is_report_asa:Boolean? = null,//是否上报苹果搜索广告数据
    private val init_ocean_sdk:Boolean? = null,//后台控制字节有无初始化
    private val init_tencent_sdk:Boolean? = null,//后台控制腾讯有无初始化
    private val is_report_sdk_init_error:Boolean? = null//上报sdk初始化信息

) {
    /**
     * A missing event flag means off, unlike the other getters, which treat a missing flag as on.
     */
    fun getEventEnable(): Boolean{
        if(is_report_event == null) return false
        return is_report_event;
    }
    fun getActiveEnable(): Boolean{
        if(is_report_active == null) return true
        return is_report_active;
    }

    fun getInitOceanSdk(): Boolean{
        if(init_ocean_sdk == null) return true
        return init_ocean_sdk;
    }

    fun getInitTencentSdk(): Boolean{
        if(init_tencent_sdk == null) return true
        return init_tencent_sdk;
    }

    fun getReportSdkInitError(): Boolean{
        if(is_report_sdk_init_error == null) return true
        return is_report_sdk_init_error;
    }
}
