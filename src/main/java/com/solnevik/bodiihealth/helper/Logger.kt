/*
 * Process-wide logging facade over android.util.Log. A volatile flag, off by default, decides
 * whether debug, info, verbose and warn output is written, while error and errorWithThrowable
 * always write. info sends messages longer than MAX_LOG_LENGTH through logLongMessage, which
 * splits them into consecutive pieces of at most 4000 characters. For example, a 9000-character
 * message becomes three Log.i calls of 4000, 4000 and 1000 characters.
 */
package com.solnevik.bodiihealth.helper

import android.util.Log

/**
 * App日志工具类
 * 提供统一的日志输出方法，支持不同级别的日志记录
 * 除ERROR级别外，只有启用后才输出
 */
object Logger {
    /**
     * Only info checks this limit. A 5000-character message goes out in one Log.i call, while one
     * of 5001 characters is split.
     */
    const val MAX_LOG_LENGTH = 5000 // 超过该长度的INFO日志分段输出
    
    // 日志开关状态
    @Volatile
    private var enabled: Boolean = false

    
    /**
     * 启用或禁用日志输出
     * @param enabled true启用日志，false禁用日志
     */
    fun setEnabled(enabled: Boolean) {
        // The flag is volatile, so a change made on one thread is seen by later logging calls on
        // other threads. setEnabled and init write the same flag and have the same effect.
        this.enabled = enabled
    }
    
    /**
     * 检查日志是否已启用
     * @return true如果日志已启用，false否则
     */
    fun isEnabled(): Boolean = enabled
    
    /**
     * INFO级别日志输出方法
     * 直接使用Log.i，支持超长字符串分段输出
     */
    @JvmStatic
    fun info(tag: String, message: String) {
        if (!enabled) {
            return
        }
        // Only the message text is split, and each piece keeps the same tag.
        if (message.length > MAX_LOG_LENGTH) {
            logLongMessage(tag, message)
        } else {
            Log.i(tag, message)
        }
    }
    
    /**
     * DEBUG级别日志输出方法
     * 直接使用Log.d
     */
    @JvmStatic
    fun debug(tag: String, message: String) {
        if (!enabled) {
            return
        }
        Log.d(tag, message)
    }
    
    /**
     * WARN级别日志输出方法
     * 直接使用Log.w
     */
    @JvmStatic
    fun warn(tag: String, message: String) {
        if (!enabled) {
            return
        }
        Log.w(tag, message)
    }
    
    /**
     * ERROR级别日志输出方法
     * 直接使用Log.e，不受日志开关控制
     */
    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
    
    /**
     * VERBOSE级别日志输出方法
     * 直接使用Log.v
     */
    @JvmStatic
    fun verbose(tag: String, message: String) {
        if (!enabled) {
            return
        }
        Log.v(tag, message)
    }
    
    /**
     * ERROR级别日志输出方法（带异常）
     * 直接使用Log.e(tag, message, e)
     */
    @JvmStatic
    fun errorWithThrowable(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
    
    /**
     * WARN级别日志输出方法（带异常）
     * 直接使用Log.w(tag, message, e)
     */
    @JvmStatic
    fun warnWithThrowable(tag: String, message: String, throwable: Throwable) {
        if (!enabled) {
            return
        }
        Log.w(tag, message, throwable)
    }
    
    /**
     * INFO级别日志输出方法（带异常）
     * 直接使用Log.i(tag, message, e)
     */
    @JvmStatic
    fun infoWithThrowable(tag: String, message: String, throwable: Throwable) {
        if (!enabled) {
            return
        }
        Log.i(tag, message, throwable)
    }
    
    /**
     * VERBOSE级别日志输出方法（带异常）
     * 直接使用Log.v(tag, message, e)
     */
    @JvmStatic
    fun verboseWithThrowable(tag: String, message: String, throwable: Throwable) {
        if (!enabled) {
            return
        }
        Log.v(tag, message, throwable)
    }
    
    /**
     * 超长字符串分段输出方法
     * 每段最多4000个字符
     */
    private fun logLongMessage(tag: String, message: String) {
        var remainingMessage = message
        while (remainingMessage.length > 4000) {
            // 分段读取日志信息
            val segment = remainingMessage.substring(0, 4000)
            Log.i(tag, "$segment")
            remainingMessage = remainingMessage.substring(4000)
        }
        // When reached from info, the remaining piece is between 1 and 4000 characters long,
        // because the message was longer than 5000.
        Log.i(tag, "$remainingMessage")
    }

    /**
     * 初始化日志开关
     * @param enabled true启用日志，false禁用日志
     */
    fun init(enabled: Boolean) {
        // The flag starts false, so until this or setEnabled(true) runs, only the error methods
        // produce output.
        this.enabled = enabled
    }
}
