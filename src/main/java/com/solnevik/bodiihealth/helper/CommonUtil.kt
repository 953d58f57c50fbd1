/*
 * Resolves the WebView user agent string once and keeps it in a process-wide cache. getUserAgent
 * tries its sources in order: the platform's static lookup, then reflectUserAgent over two pairs
 * of settings and view class names, then a throwaway WebView. Any Throwable that escapes that
 * chain leaves a fixed user agent string in the cache instead. Later calls return the cached value
 * without touching WebView again.
 */
package com.solnevik.bodiihealth.helper

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView

object CommonUtil {
    /**
     * Empty until a lookup stores something, and every call reruns the whole fallback chain while
     * it stays empty.
     */
    private var cachedUserAgent: String = ""

    public fun getUserAgent(context: Context): String? {
        try {
            // The chain runs on the first call, and again on any later call if every source so far
            // left the cache empty.
            if (TextUtils.isEmpty(cachedUserAgent)) {
                //API 17 以上版本使用此方法即可
                try {
                    cachedUserAgent = readDefaultUserAgent(context)
                } catch (e: Exception) {
                    //以为兼容4.2以下版本
                    try {
                        cachedUserAgent =
                            reflectUserAgent(context, "android.webkit.WebSettings", "android.webkit.WebView")
                    } catch (e: Exception) {
                        try {
                            cachedUserAgent = reflectUserAgent(
                                context,
                                "android.webkit.WebSettingsClassic",
                                "android.webkit.WebViewClassic"
                            )
                        } catch (e: Exception) {
                            // The temporary view is built on the application context rather than
                            // the caller's context, and destroy releases it right after the read.
                            val webView = WebView(context.applicationContext)
                            cachedUserAgent = webView.settings.userAgentString
                            webView.destroy()
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            // Fixed user agent when no WebView implementation can provide one
            cachedUserAgent =
                "Mozilla/5.0 (Linux; Android 8.0.0; ONEPLUS A3010 Build/OPR6.170623.013; wv) " +
                        "AppleWebKit/537.36 " +
                        "(KHTML, like Gecko) " +
                        "Version/4.0 " +
                        "Chrome/61.0.3163.98 " +
                        "Mobile Safari/537.36"
        }
        return cachedUserAgent
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun readDefaultUserAgent(context: Context): String {
        return WebSettings.getDefaultUserAgent(context)
    }

    /**
     * Loads both classes by name and builds the settings object through its declared (Context,
     * WebView) constructor, passing a null view. It then reads getUserAgentString from that
     * object. A missing class, constructor or method surfaces as an exception, and the caller
     * takes that as the signal to try the next source.
     */
    @Throws(Exception::class)
    fun reflectUserAgent(
        context: Context,
        webSettingsName: String,
        webViewName: String
    ): String {
        val webSettingsClass = Class.forName(webSettingsName)
        val webViewClass = Class.forName(webViewName)
        val webSettingsConstructor = webSettingsClass.getDeclaredConstructor(
            Context::class.java,
            webViewClass
        )
        webSettingsConstructor.isAccessible = true
        val getUserAgentStringMethod = webSettingsClass.getMethod("getUserAgentString")
        try {
            val webSettings = webSettingsConstructor.newInstance(context, null)
            return getUserAgentStringMethod.invoke(webSettings) as String
        } finally {
            // Runs in finally, so accessibility is restored even when newInstance or invoke
            // throws.
            webSettingsConstructor.isAccessible = false
        }
    }
}
