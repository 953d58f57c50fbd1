/*
 * Sends one POST per connect call and turns the streamed reply into callbacks. connect builds and
 * enqueues the request, onResponse hands the open response to read, and read splits the body into
 * events line by line on OkHttp's worker thread. Every callback goes through mainHandler, so
 * callbacks reach the main thread in the order they were produced. The call field is shared with
 * the lifecycle observer, which cancels whatever call connect stored last.
 */
package com.solnevik.bodiihealth.net

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.helper.UserHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Server-sent events over OkHttp: connect POSTs the body as JSON to a path under [baseUrl] (with
 * the app's common headers and login token) and reads the answer as an event stream. Each event
 * ("event:" type, "data:" lines, optional "id:") goes to onEvent, a failure to onError, the end of
 * the stream to onComplete, all on the main thread. A running stream is cancelled when [lifecycle]
 * is destroyed.
 */
class SSEClientHelper(private val lifecycle: Lifecycle, private val baseUrl: String) {

    private val mainHandler = Handler(Looper.getMainLooper())

    // Not LoginTimeoutInterceptor: it reads the whole body first, which would hold back the stream.
    private val client = OkHttpClient.Builder()
        .addInterceptor(CommonParamsInterceptor())
        // A reply streams for as long as it takes, so only the connection itself has a timeout.
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .build()

    /**
     * connect writes this field and the destroy observer reads it; it holds only the most recent
     * call.
     */
    private var call: Call? = null

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                call?.cancel()
            }
        })
    }

    fun connect(
        path: String,
        body: Any,
        onEvent: (Call, String?, String?, String) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
    ) {
        // Slashes are trimmed on both sides so exactly one separates the parts: base "api/" and
        // path "/chat" give "api/chat".
        val builder = Request.Builder()
            .url(baseUrl.trimEnd('/') + "/" + path.trimStart('/'))
            .header("Accept", "text/event-stream")
            .post(GsonUtils.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType()))
        // No Authorization header is sent when there is no cached user, no token or an empty
        // token.
        UserHelper.loadUserCache()?.token?.takeIf { it.isNotEmpty() }?.let {
            builder.header("Authorization", "Bearer $it")
        }
        val newCall = client.newCall(builder.build())
        call = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response whether read returns or throws. A cancel from onDestroy
                // breaks the blocked read with an IOException, which reaches onError like any
                // other failure.
                response.use {
                    try {
                        read(call, it, onEvent)
                        mainHandler.post { onComplete() }
                    } catch (e: Exception) {
                        mainHandler.post { onError(e) }
                    }
                }
            }
        })
    }

    private fun read(call: Call, response: Response, onEvent: (Call, String?, String?, String) -> Unit) {
        val body = response.body ?: throw IOException("empty response")
        // Anything but an event stream is the server's {code, msg} envelope (e.g. login expired).
        if (!response.isSuccessful || body.contentType()?.subtype != "event-stream") {
            // A body that is not BaseResp JSON falls back to the HTTP status: a 502 with an HTML
            // page throws ApiException(502, its reason phrase). A 200 JSON envelope throws with
            // the server's own code and msg.
            val resp = runCatching { GsonUtils.fromJson(body.string(), BaseResp::class.java) }.getOrNull()
            throw ApiException(resp?.code ?: response.code, resp?.msg ?: response.message)
        }
        val source = body.source()
        // id is never reset, so an event without an id: line reports the last id seen; type and
        // data are reset after each event.
        var id: String? = null
        var type: String? = null
        val data = StringBuilder()
        while (true) {
            val line = source.readUtf8Line() ?: break
            when {
                line.isEmpty() -> {
                    // A blank line ends the event.
                    if (data.isNotEmpty() || type != null) {
                        // Copies are taken now because the posted lambda runs later, after type
                        // and the reused data buffer have been cleared for the next event.
                        val eventId = id
                        val eventType = type
                        val eventData = data.toString()
                        mainHandler.post { onEvent(call, eventId, eventType, eventData) }
                    }
                    type = null
                    data.setLength(0)
                }
                // Comment lines such as keep-alive pings are skipped. Any other field, like
                // retry:, matches no branch and is ignored too.
                line.startsWith(":") -> Unit
                line.startsWith("event:") -> type = line.substring(6).trim()
                line.startsWith("id:") -> id = line.substring(3).trim()
                line.startsWith("data:") -> {
                    if (data.isNotEmpty()) data.append('\n')
                    // Several data: lines join with newlines, and only one leading space is
                    // dropped: "data: a" then "data:  b" give "a\n b".
                    data.append(line.substring(5).removePrefix(" "))
                }
            }
        }
    }
}
