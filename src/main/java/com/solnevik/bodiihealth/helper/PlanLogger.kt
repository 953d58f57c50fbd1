/*
 * Sends info-level entries under one fixed tag through android.util.Log. Only logInfo writes
 * anything; calls to the other methods return without output.
 */
package com.solnevik.bodiihealth.helper

/**
 * 打点日志助手类
 * 提供打点相关的便捷日志方法，除logInfo外的方法均不输出日志
 */
object PlanLogger {
    // 日志标签常量
    const val DEFAULT_TAG = "daziPlan"
    
    /**
     * 记录打点信息
     * 
     * @param message 日志消息
     */
    fun logInfo(message: String) {
        android.util.Log.i(DEFAULT_TAG, message)
    }

    fun logDefault(message: String) {
    }
    fun logTagged(message: String,tag:String=DEFAULT_TAG) {
    }
    fun logMessage(message: String) {
    }
    fun logMessageTagged(message: String,tag:String=DEFAULT_TAG) {
    }

}
