/*
 * Sends HTTP requests through one shared OkHttp client with 20-second timeouts and hands the
 * results back on the main thread. Each public request method builds a Request, turns relative
 * paths into full URLs with appendUrl, and passes the request to deliverResult, which enqueues it
 * asynchronously. GET and protobuf POST requests also get Signature and origin headers from
 * addCommonHeader. Every response body is parsed as a protobuf ResponseOuterClass.Response, and
 * success, network, empty-body and parse failures all reach the ResultCallback through mHandler.
 */
package com.solnevik.yftracker.helpers

import android.os.Handler
import android.os.Looper
import com.solnevik.yftracker.Constant
import com.solnevik.yftracker.util.EncryptUtils
import com.solnevik.yftracker.util.YfLogUtil
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.create
import unnamed.ResponseOuterClass

object OkHttpManager {
    /**
     * Built on first use and reused for every call, so all requests share the same connection pool
     * and timeout settings.
     */
    private val mOkHttpClient: OkHttpClient by lazy {
        OkHttpClient().newBuilder().apply {
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            writeTimeout(20, TimeUnit.SECONDS)
        }.build()
    }
    /**
     * Bound to the main looper, and both send methods post through it, so ResultCallback methods
     * run on the UI thread rather than on OkHttp's worker thread.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    val TAG: String = "YfTrackerSDK.OkHttpManager"

    /**
     * Joins entries as key=value pairs. For example, {a=1, b=x} gives ?a=1&b=x, and an empty map
     * gives just ?, because the trailing & is stripped only when one is present.
     */
    private fun mapToGet(map: Map<String, Any>): String {
        var params = StringBuffer()
        params.append("?")
        map.forEach { (k, v) ->
            val key = k
            val value = v ?: ""
            params.append(key).append("=").append(value).append("&")
        }

        return if (params.endsWith("&")) {
            params.substring(0, params.toString().length - 1)
        } else {
            params.toString()
        }
    }

    //get的异步请求
    fun getAsync(
        url: String,
        map: Map<String, Any>,
        headers: Map<String,String> ? = null,
        resultCallback: ResultCallback<*>
    ) {
        // Exceptions thrown while building the request stay inside runCatching and do not reach
        // resultCallback.
        runCatching {
            val builder = Request.Builder()
            builder.header("Accept", "application/x-protobuf")
            // The signature covers the path and query as passed in, before appendUrl adds the base
            // URL.
            addCommonHeader(url+mapToGet(map), builder)
            // Caller headers use addHeader, so they are added alongside the Signature and origin
            // headers rather than replacing them.
            headers?.forEach {
                builder.addHeader(it.key,it.value)
            }
            val request = builder.url(appendUrl(url + mapToGet(map))).build()
            deliverResult(resultCallback,request)
        }
    }

    /**
     * Returns the md5 of the aes128Encrypt output, or an empty string if either step throws, so
     * addCommonHeader still adds a Signature header.
     */
    private fun signatureGet(paramsByteArray: String): String {
        return runCatching {
            EncryptUtils.md5(EncryptUtils.aes128Encrypt(paramsByteArray))
        }.getOrDefault("")
    }

    //post的异步请求
    fun postAsync(
        url: String,
        paramsMap: Map<String, String>,
        resultCallback: ResultCallback<*>
    ) {
        // Unlike the other request methods, this one adds no Signature or origin header.
        val builder = FormBody.Builder()
        for (key in paramsMap.keys) {
            paramsMap[key]?.let { builder.add(key, it) }
        }
        val formBody = builder.build()
        val request: Request = Request.Builder().url(appendUrl(url)).post(formBody).build()
        deliverResult(resultCallback,request)
    }

    //post的异步请求
    fun postProtoAsync(
        url: String,
        paramsByteArray: ByteArray,
        headers: Map<String,String>? =null,
        resultCallback: ResultCallback<*>
    ) {
        // The same body hash is logged here and used as the signed text below, so the signature
        // depends on the exact bytes that are sent.
        YfLogUtil.d(TAG, url+ EncryptUtils.md5(paramsByteArray))
        val mediaType: MediaType = "application/x-protobuf".toMediaType()
        val requestBody: RequestBody = create(mediaType ,paramsByteArray)
        val builder = Request.Builder()
        addCommonHeader(url+ EncryptUtils.md5(paramsByteArray), builder)
        headers?.forEach {
            builder.addHeader(it.key,it.value)
        }
        builder.url(appendUrl(url))
        val request: Request = builder.post(requestBody).build()
        deliverResult(resultCallback,request)
    }
    private fun addCommonHeader(paramsByteArray: String, builder: Request.Builder) {
        builder.addHeader("Signature",signatureGet(paramsByteArray))
        builder.addHeader("origin","ANDROID_SDK")
    }

    private fun appendUrl(url: String): String {
        // Any url starting with http is treated as absolute. For example, /track becomes
        // Constant.baseUrl followed by /track.
        return if (url.startsWith("http")) {
            url
        }else{
            Constant.baseUrl+url
        }
    }

    private fun deliverResult(callback: ResultCallback<*>,request: Request) {
        mOkHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                YfLogUtil.d(TAG, e.toString())
                sendFailureStringCallback(request,e, callback)
            }
            override fun onResponse(call: Call, response: okhttp3.Response) {
                // Every path below ends in exactly one callback posted to the main thread.
                try {
                    // A null body reports an IOException naming the URL and returns early, so
                    // nothing is parsed.
                    val data = response.body?.bytes() ?: run {
                        sendFailureStringCallback(request,
                            IOException("request:${request.url}==>response is null"), callback)
                        return
                    }
                    // A body that is not a valid Response lands in the catch and reaches
                    // onError.
                    val responseDto =  ResponseOuterClass.Response.parseFrom(data)
                    // The unchecked cast lets the parsed Response go to a callback of any type
                    // parameter.
                    sendSuccessResultCallback(responseDto, callback as ResultCallback<Any>)
                } catch (e: Exception) {
                    sendFailureStringCallback(request,
                        IOException("request:${request.url}==>${e.message}"), callback)
                    e.printStackTrace()
                }
            }
        })
    }

    fun sendFailureStringCallback(request: Request,exception: Exception, callback: ResultCallback<*>) {
        mHandler.post(Runnable { callback.onError(request, exception) })
    }

    fun sendSuccessResultCallback(mObject: ResponseOuterClass.Response, callback: ResultCallback<Any>) {
        mHandler.post(Runnable { callback.onResponse(mObject) })
    }
}
