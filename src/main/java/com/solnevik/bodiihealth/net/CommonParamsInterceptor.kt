/*
 * Adds a shared set of client, device and analytics values to outgoing OkHttp requests. intercept
 * lets any URL containing a non-empty excludeUrls entry pass through untouched. For every other
 * request it rebuilds commonParams, hands it to onPreRequest and sends the values as headers
 * through addCommonParams. The other helpers put the same map into the query string or into a form
 * or JSON body instead: jsonMode picks between those two, and routeByMethod picks by HTTP method.
 * commonParams is shared state that several methods reassign when DistinctId is missing or empty.
 */
package com.solnevik.bodiihealth.net

import android.os.Build
import cn.thinkingdata.analytics.TDAnalytics
import com.blankj.utilcode.util.DeviceUtils
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.yftracker.helpers.CommonPropertyHelper
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

/**
 * 用于
 * 添加公共参数
 *
 *
 */
class CommonParamsInterceptor @JvmOverloads constructor(
    val excludeUrls: List<String> = emptyList(),
    val jsonMode: Boolean = false,
    val onPreRequest: (Map<String, String>) -> Unit = { i -> },
) : Interceptor {

    // Built at construction and replaced on every intercepted request; readers fall back to a
    // fresh buildCommonParams() when it is null.
    var commonParams: ConcurrentHashMap<String, String>? = buildCommonParams()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val url = request.url.toString()

        // Matching is by substring on the full URL, so an entry "/upload" excludes every URL that
        // contains it; empty entries are skipped so they do not match everything.
        for (url1 in excludeUrls) {
            if (url1.isNotEmpty() && url.contains(url1)) {
                return chain.proceed(request)
            }
        }

        // The lock keeps one request's rebuild, callback and header copy together, so a concurrent
        // request cannot swap commonParams between those steps.
        request = synchronized(this) {
            commonParams = buildCommonParams()
            onPreRequest(commonParams!!)
            addCommonParams(request)
        }
        return chain.proceed(request)
    }

    /**
     * 添加请求头参数
     */
    fun addCommonParams(request: Request): Request {
        val newRequest = request
        // A missing or empty DistinctId triggers one rebuild, which only helps if the analytics
        // SDK now returns an id.
        val distinctId = commonParams?.get("DistinctId")
        if (distinctId.isNullOrEmpty()) {
            commonParams = buildCommonParams()
        }

        val builder = newRequest.newBuilder()
        // Copied so that the smsCode override below changes only this request and not the shared
        // map.
        val params = ConcurrentHashMap(commonParams ?: buildCommonParams())
        // For this path only, "T" is replaced with AppConfig.timeOffset instead of the
        // current epoch seconds.
        if (newRequest.url.encodedPath == "/api/v1/smsCode") {
            params["T"] = AppConfig.timeOffset.toString()
        }

        val headers = newRequest.headers.newBuilder()
        for ((key, value) in params) {
            // Headers are appended rather than replaced, so a header the caller already set under
            // the same name is sent twice.
            headers.addUnsafeNonAscii(key, value)
        }
        builder.headers(headers.build())

        return builder.build()
    }


    // The common values end up as URL query parameters, not HTTP headers.
    fun applyHeaders(request: Request): Request {
        val newUrl = buildHeaders(request)
        return request.newBuilder()
            .url(newUrl)
            .build()
    }

    fun rewritePutBody(request: Request): Request {
        return if (jsonMode) {
            attachPutHeaders(request)
        } else {
            mergePutBody(request)
        }
    }

    fun rewriteBody(request: Request): Request {
        return if (jsonMode) {
            attachBodyHeaders(request)
        } else {
            mergePostBody(request)
        }
    }

    fun mergePostBody(request: Request): Request {
        val body = request.body ?: return request
        // Existing fields are copied already encoded, then common values are appended with add,
        // which encodes them; a field that shares a common key's name stays, so that name appears
        // twice.
        if (body is FormBody) {
            val builder = FormBody.Builder()
            for (i in 0 until body.size) {
                builder.addEncoded(body.encodedName(i), body.encodedValue(i))
            }
            val params = commonParams ?: buildCommonParams()
            for ((key1, value1) in params) {
                builder.add(key1, value1)
            }
            return request.newBuilder()
                .post(builder.build())
                .build()
        }

        if (body is MultipartBody) {
            return request
        }

        // Any other body is read whole as UTF-8 and must be a JSON object; otherwise the
        // JSONObject constructor throws JSONException.
        val copy = Buffer()
        body.writeTo(copy)
        val json = copy.readUtf8()
        if (json.isEmpty()) return request
        val jsonObject = JSONObject(json) // 需要JSON库
        val params = commonParams ?: buildCommonParams()
        // put overwrites, so a common key such as "T" already in the body takes the common value.
        for ((key1, value1) in params) {
            jsonObject.put(key1, value1)
        }
        // The rebuilt body is labelled UTF-8 JSON whatever the original content type was.
        val newBody = jsonObject.toString()
            .toRequestBody("application/json; charset=UTF-8".toMediaType())
        return request.newBuilder()
            .post(newBody)
            .build()
    }

    // Keeps the body as it is and adds the common values to the query string; a request without a
    // body is returned untouched.
    fun attachPutHeaders(request: Request): Request {
        val body = request.body ?: return request
        val newUrl = buildHeaders(request)
        return request.newBuilder()
            .put(body)
            .url(newUrl)
            .build()
    }

    fun mergePutBody(request: Request): Request {
        val body = request.body ?: return request
        if (body is FormBody) {
            val builder = FormBody.Builder()
            for (i in 0 until body.size) {
                builder.addEncoded(body.encodedName(i), body.encodedValue(i))
            }
            val params = commonParams ?: buildCommonParams()
            for ((key1, value1) in params) {
                builder.add(key1, value1)
            }
            return request.newBuilder()
                .put(builder.build())
                .build()
        }

        if (body is MultipartBody) {
            return request
        }

        val copy = Buffer()
        body.writeTo(copy)
        val json = copy.readUtf8()
        if (json.isEmpty()) return request
        val jsonObject = JSONObject(json) // 需要JSON库
        val params = commonParams ?: buildCommonParams()
        for ((key1, value1) in params) {
            jsonObject.put(key1, value1)
        }
        val newBody = jsonObject.toString()
            .toRequestBody("application/json; charset=UTF-8".toMediaType())
        return request.newBuilder()
            .put(newBody)
            .build()
    }

    fun attachBodyHeaders(request: Request): Request {
        val body = request.body ?: return request
        val newUrl = buildHeaders(request)
        return request.newBuilder()
            .post(body)
            .url(newUrl)
            .build()
    }

    // The method is lowercased, so "GET" and "get" match, and unknown methods get query
    // parameters. For PATCH, rewriteBody builds a POST, so the original method is restored with
    // the rewritten body.
    fun routeByMethod(request: Request): Request {
        val method = request.method.lowercase(Locale.getDefault())
        return when (method) {
            "get" -> applyHeaders(request)
            "post" -> rewriteBody(request)
            "put" -> rewritePutBody(request)
            "delete", "options", "head" -> applyHeaders(request)
            "patch" -> rewriteBody(request).let { it.newBuilder().method(request.method, it.body).build() }
            else -> applyHeaders(request)
        }
    }

    // Each pair is appended to the URL query and logged; addQueryParameter adds rather than
    // replaces, so an existing parameter with the same name stays.
    fun buildHeaders(request: Request): HttpUrl {
        val builder = request.url.newBuilder()
        val distinctId = commonParams?.get("DistinctId")
        if (distinctId.isNullOrEmpty()) {
            commonParams = buildCommonParams()
        }
        val params = commonParams ?: buildCommonParams()
        for ((key1, value1) in params) {
            builder.addQueryParameter(key1, value1)
            PlanLogger.logMessage(request.url.toString() + "   " + key1 + "===>" + value1)
        }
        return builder.build()
    }

    fun buildCommonParams(): ConcurrentHashMap<String, String> {
        val map = ConcurrentHashMap<String, String>()

        val dt = if (DeviceUtils.isTablet()) "PAD" else "PHONE"

        // UA 获取失败时不添加
        try {
            // If reading the user agent throws, UA is left out; a null result is sent as an empty
            // string.
            map["UA"] = CommonPropertyHelper.getUserAgent(App.instance()) ?: ""
        } catch (e: Exception) {
        }

        // mapOf keeps the last value for a repeated key, so "Lang" yields one entry. T is epoch
        // seconds: 1700000000500 ms gives "1700000000".
        val commonParams = mapOf(
            "Lang" to "zh-CN",
            "Cid" to "Solnevik_Android",
            "Av" to "2.8.0",
            "MODEL" to Build.MODEL,
            "DistinctId" to (TDAnalytics.getDistinctId() ?: ""),
            "DeviceId" to (TDAnalytics.getDeviceId() ?: ""),
            "Oudid" to AppConfig.serverUrl, "Did" to AppConfig.serverUrl,
            "Cc" to "Cc", "Lang" to "zh-CN",
            "Chn" to (AppConfig.testFlag ?: "test"),
            "T" to (System.currentTimeMillis() / 1000).toString(),
            "DT" to dt
        )
        map.putAll(commonParams)
        return map
    }

}
