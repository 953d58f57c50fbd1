/*
 * Holds SDK-wide settings in one lazily created shared instance, reached through
 * instance(channel), which records the channel and returns that object. Each setter writes one
 * field and returns the instance, so calls chain after instance(). Fields with private setters
 * change only through those setters.
 */
package com.solnevik.yftracker

import com.solnevik.yftracker.entity.BDConfig
import com.solnevik.yftracker.entity.GDTConfig
import com.solnevik.yftracker.util.YfLogUtil

class YfSDKConfig private constructor() {
    // app渠道
    val channel: String?
        get() { return mChannel }

    // app在信息平台的id
    var appId: String? = null
        private set
    // app服务地址
    var hostUrl: String? = null
        private set

    // OAID
    var oaid: String? = null
        private set

    //TD SDK的DistinctId
    var tdDistinctId: String? = null
        private set

    // 运行环境
    var mode = ModeEnum.NORMAL
        private set

    // 全局bd配置
    var bdConfig: BDConfig? = null
    // 全局gdt配置
    var gdtConfig: GDTConfig? = null

    // 其他sdk初始化后, 激活前的延时毫秒数
    var afterOtherSDKIntDelayTimeForActive: Long = 3000L

    // 启用日志上报
    var enableLogReport = false

    // 是否强制更新android_id
    var forceUpdateAndroidId = false

    var mAndroidId: String? = null

    /**
     * Changes logging in YfLogUtil rather than a field here, and returns the shared instance so it
     * chains like the setters.
     */
    fun logEnable(enable: Boolean): YfSDKConfig {
        YfLogUtil.setEnableLog(enable)
        return INSTANCE
    }

    fun setAppId(appId: String): YfSDKConfig {
        this.appId = appId
        return this
    }

    fun setHostUrl(hostUrlPs: String): YfSDKConfig {
        this.hostUrl = hostUrlPs
        return this
    }

    fun setMode(mode: ModeEnum): YfSDKConfig {
        this.mode = mode
        return this
    }

    fun setOaid(oaid: String): YfSDKConfig{
        this.oaid = oaid
        return this
    }

    fun setTdDistinctId(tdDistinctId: String): YfSDKConfig {
        this.tdDistinctId = tdDistinctId
        return this
    }

    @Deprecated("阿里sdk不调用addLog, 不会产生回调进行鉴权")
    enum class ModeEnum {
        NORMAL, DEBUG_ONLY
    }

    companion object {
        /**
         * Built on first access under a lock, so concurrent first callers get one object.
         */
        private val INSTANCE: YfSDKConfig by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            YfSDKConfig()
        }

        private var mChannel: String? = null

        fun instance(channel: String): YfSDKConfig{
            mChannel = channel
            return INSTANCE
        }
    }
}
