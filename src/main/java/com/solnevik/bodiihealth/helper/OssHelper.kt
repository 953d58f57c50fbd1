/*
 * Uploads images to object storage using temporary credentials (access key, secret, security
 * token, endpoint, bucket, upload directory) that are either passed in or fetched from the
 * backend's upload-token call on the IO dispatcher. There are three entry points:
 * uploadAppDrawables renders app icons to PNGs and uploads them in parallel, uploadBitmap sends
 * one scaled PNG, and uploadFileFromPath compresses a content Uri with Luban before uploadFile
 * sends the file. Each path builds a fresh OSSClient and calls asyncPutObject. A completion
 * callback class then turns the object key into the string handed to the caller. Coroutine
 * exception handlers report thrown errors, and most failure paths dismiss the LoadingActivity's
 * dialog.
 */
package com.solnevik.bodiihealth.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.core.graphics.createBitmap
import androidx.fragment.app.FragmentActivity
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.OssTokenResp
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.LockAppList
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.net.CustomException
import com.solnevik.bodiihealth.net.NetHelper
import me.simple.nm.LoadingActivity
import top.zibin.luban.InputStreamProvider
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.UUID
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OssHelper{

    const val TAG = "OssHelper"
    /** 图片最长边上限 超过时按比例缩小 */
    const val MAX_BITMAP_SIZE = 512
    const val CDN_BASE_URL = "https://cdn.example/"
    const val AVATAR_DIR = "avatar"
    const val PHOTO_DIR = "photo"
    const val APP_LOCK_DIR = "appLock"

    /**
     * Fetches one token and starts an upload for every AppInfo at once. onResult fires a single
     * time, after the last upload finishes, with whether all succeeded and the entries that did.
     * If appInfoList is empty, no upload callback runs, so onResult is never invoked.
     */
    fun uploadAppDrawables(
        activity: FragmentActivity,
        pathPrefix: String,
        appInfoList : List<AppInfo>,
        onResult: (Boolean, String, List<LockAppList>?) -> Unit,
    ) {
        // The handler catches exceptions thrown inside this coroutine, such as a failed token
        // request, and reports (false, "", null).
        activity.launchTiedToLifecycle(UploadAppDrawablesErrorHandler(onResult)) {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.getApiService().getUploadToken()
            }
            // Uploads start only with a successful response that carries token data. Otherwise the
            // caller gets a null list straight away.
            if (resp.isSuccessful && resp.data != null) {
                val list = mutableListOf<LockAppList>()
                var isAllSuccess = true
                var count = 0
                appInfoList.forEach { info ->
                    uploadAppIconInternal(resp.data!!, info, pathPrefix) { isSuccess, iconUrl -> synchronized(list) {
                        if (isSuccess) {
                            list.add(LockAppList(info.packageName, info.name, iconUrl))
                        } else {
                            isAllSuccess = false
                        }
                        count++
                        if (count == appInfoList.size) {
                            onResult.invoke(isAllSuccess, "", list)
                        }
                    } }
                }
            } else {
                onResult.invoke(false, "", null)
            }
        }
    }

    /**
     * Reports any exception thrown in the uploadAppDrawables coroutine as an overall failure with
     * no list.
     */
    class UploadAppDrawablesErrorHandler(private val onResult: (Boolean, String, List<LockAppList>?) -> Unit) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onResult.invoke(false, "", null)
        }
    }

    /**
     * Renders the icon at its intrinsic size without scaling, encodes it as PNG in memory, and
     * stores it under uploadDir + path. The bitmap goes to the callback, which recycles it once
     * the upload has ended.
     */
    private fun uploadAppIconInternal(
        resp: OssTokenResp,
        info: AppInfo,
        pathPrefix: String,
        onResult: (Boolean, String) -> Unit,
    ) {
        val provider = OSSStsTokenCredentialProvider(
            resp.accessKeyId, resp.accessKeySecret, resp.securityToken
        )
        val bitmap = info.icon.toBitmap()
        // The key is the prefix plus the absolute value of a random UUID's hash. For example,
        // prefix "appLock" gives "appLock/123456789.png". Two uploads with the same hash would
        // share a key.
        val path = "${pathPrefix}/${abs(UUID.randomUUID().toString().hashCode())}.png"
        OSSClient(App.getContext(), resp.endpoint, provider).asyncPutObject(
            PutObjectRequest(
                resp.bucket, resp.uploadDir + path, ByteArrayOutputStream().also {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }.toByteArray()
            ).apply {
                progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                    PlanLogger.logMessageTagged("currentSize: $currentSize totalSize: $totalSize", TAG)
                }
            }, AppIconUploadCallback(onResult, resp, path, bitmap)
        )
    }

    /**
     * Builds the icon URL as cdnHost (empty when null) + "/" + uploadDir + path. For example, host
     * "h", dir "d/" and path "appLock/1.png" give "h/d/appLock/1.png". On success or failure it
     * reports first, then recycles the bitmap.
     */
    class AppIconUploadCallback(private val onResult: (Boolean, String) -> Unit, private val resp: OssTokenResp, private val path: String, private val bitmap: Bitmap) :
        OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            onResult.invoke(true, "${resp.cdnHost.orEmpty()}/${resp.uploadDir}${path}")
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        override fun onFailure(
            request: PutObjectRequest?, e1: ClientException?, e2: ServiceException?
        ) {
            onResult.invoke(false, "")
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }


    /**
     * @param resp 当此值为null时会重新请求上传Token
     * @param joinHost 为true时将OssTokenResp中返回的CdnHost拼接在返回地址前
     */
    fun uploadBitmap(
        resp: OssTokenResp?,
        ctx: LoadingActivity,
        bitmap: Bitmap,
        pathPrefix : String,
        joinHost : Boolean = false,
        onFail : ((ClientException?, ServiceException?) -> Unit)? = null,
        onSuccess: (String, OssTokenResp?) -> Unit
    ){
        // The key is chosen before launching so that the put request and the success callback use
        // the same path.
        val path = "${pathPrefix}/${abs(UUID.randomUUID().toString().hashCode())}.png"
        ctx.launchTiedToLifecycle(UploadBitmapErrorHandler(ctx)) {
            // A token passed in is wrapped in a BaseResp with code 200, so it goes through the
            // same checks and request building as a fetched one. When the token is fetched, PNG
            // encoding runs on the IO dispatcher too.
            val r0 = if(resp != null){
                BaseResp<OssTokenResp>().apply {
                    data = resp
                    code = 200
                }.run {
                    this to buildPutRequest(this,bitmap,path)
                }
            }else{
                withContext(Dispatchers.IO) {
                    NetHelper.getApiService().getUploadToken().run {
                        this to buildPutRequest(this,bitmap,path)
                    }
                }
            }
            // A rejected token response dismisses the dialog and shows the server message. onFail
            // is not called on this path.
            if (!r0.first.isSuccessful) {
                ctx.dismissDialog()
                ToastHelper.showShort(r0.first.msg)
                return@launchTiedToLifecycle
            }
            // Successful but empty token data ends the coroutine with no callback, toast or dialog
            // dismissal.
            if (r0.first.data == null) return@launchTiedToLifecycle
            val provider = OSSStsTokenCredentialProvider(
                r0.first.data?.accessKeyId,
                r0.first.data?.accessKeySecret,
                r0.first.data?.securityToken
            )
            val ossClient = OSSClient(App.getContext(), r0.first.data?.endpoint, provider)
            // buildPutRequest returns null only for an unsuccessful response, which was rejected
            // above, so the request exists here.
            r0.second?.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                PlanLogger.logMessageTagged("currentSize: $currentSize totalSize: $totalSize", TAG)
            }
            ossClient.asyncPutObject(r0.second, BitmapUploadCallback(joinHost, r0, onSuccess, path, onFail, ctx))
        }
    }

    /**
     * Success hands back the key, with the CDN host in front when joinHost is set, plus the token
     * so the caller can reuse it. The dialog is left open on success and closed on failure. On
     * failure, client and service exception details are sent to analytics and the log.
     */
    class BitmapUploadCallback(private val joinHost: Boolean, private val r0: Pair<BaseResp<OssTokenResp>, PutObjectRequest?>, private val onSuccess: (String, OssTokenResp?) -> Unit,
                                    private val path: String, private val onFail: ((ClientException?, ServiceException?) -> Unit)?, private val ctx: LoadingActivity
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            //joinHost为true时以cdnHost开头 否则以uploadDir开头
            val uploadDir = if (joinHost) "${r0.first.data?.cdnHost}/${r0.first.data?.uploadDir}" else r0.first.data?.uploadDir

            onSuccess.invoke("$uploadDir${path}", r0.first.data)
            PlanLogger.logMessageTagged("UploadSuccess}",TAG)
            PlanLogger.logMessageTagged("ETag=${result?.eTag}",TAG)
            PlanLogger.logMessageTagged("RequestId=${result?.requestId}",TAG)
        }

        override fun onFailure(
            request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?
        ) {
            // onFail runs before the toast and dialog dismissal, so the caller sees the raw
            // exceptions first.
            onFail?.invoke(clientException,serviceException)
            ToastHelper.showShort(ctx.getString(R.string.upload_fail))
            ctx.dismissDialog()
            clientException?.let {
                it.printStackTrace()
                AnalyticsTracker.logError(it)
            }
            serviceException?.let {
                AnalyticsTracker.logError(it)
                AnalyticsTracker.logError(CustomException("ErrorCode==" + it.errorCode + "__RequestId==" + it.requestId + "__HostId==" + it.hostId + "__RawMessage==" + it.rawMessage))
                PlanLogger.logMessageTagged("ErrorCode==" + it.errorCode,TAG)
                PlanLogger.logMessageTagged("RequestId==" + it.requestId,TAG)
                PlanLogger.logMessageTagged("HostId==" + it.hostId,TAG)
                PlanLogger.logMessageTagged("RawMessage==" + it.rawMessage,TAG)
            }
        }
    }

    /**
     * Sends the exception to NetHelper.handleError and calls ctx.dismissDialog(). onFail is not invoked here.
     */
    class UploadBitmapErrorHandler(private val ctx: LoadingActivity) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.handleError(exception)
            ctx.dismissDialog()
        }
    }

    /**
     * uri不为null时先压缩再上传文件 否则上传bitmap
     */
    fun uploadFileFromPath(
        resp: OssTokenResp? = null,
        ctx: LoadingActivity,
        uri : Uri?,
        bitmap : Bitmap? = null,
        pathPrefix: String,
        joinHost : Boolean = false,
        onFail : ((ClientException?, ServiceException?) -> Unit)? = null,
        onSuccess: (String, String, OssTokenResp?) -> Unit
    ) {
        // Luban compresses into cacheDir/luban and reports through CompressionCallback, which then
        // calls uploadFile. When a Uri is given, any bitmap argument is ignored.
        if (uri != null) {
            val dir = File(ctx.cacheDir, "luban")

            if (!dir.exists()) {
                dir.mkdirs()
            }
            Luban.with(ctx).load(UriImageSource(ctx, uri)).setTargetDir(dir.absolutePath).setCompressListener(CompressionCallback(resp, ctx, uri, pathPrefix, joinHost, onSuccess, onFail)).launch()
            return
        }
        // The bitmap path passes the remote URL as both the first and second onSuccess values,
        // because there is no local Uri. If uri and bitmap are both null, nothing happens and no
        // callback runs.
        if(bitmap != null){
            uploadBitmap(resp,ctx,bitmap,pathPrefix,joinHost,onFail){ url, tokenResp ->
                onSuccess.invoke(url,url,tokenResp)
            }
        }
    }

    /**
     * Every outcome ends in uploadFile with the original Uri's string as localUri. Only the
     * content that gets uploaded changes: the compressed file when it is usable, otherwise the
     * original Uri.
     */
    class CompressionCallback(private val resp: OssTokenResp?, private val activity: LoadingActivity, private val uri: Uri, private val pathPrefix: String, private val joinHost: Boolean, private val onSuccess: (String, String, OssTokenResp?) -> Unit,
                                  private val onFail: ((ClientException?, ServiceException?) -> Unit)?
    ) : OnCompressListener {
        override fun onStart() {
        }

        override fun onSuccess(file: File?) {
            // A null result file, or a compression error, makes uploadFile send the uncompressed
            // original.
            if (file == null) {
                //本地压缩文件为Null时 直接上传原文件
                uploadFile(resp, activity, uri, uri.toString(), pathPrefix, joinHost, onSuccess, onFail)
                return
            }
            activity.launchTiedToLifecycle {
                //从压缩文件拿到新的Uri
                val newUri = withContext(Dispatchers.IO) {
                    // The compressed file is exposed through FileProvider, and the code checks
                    // that a stream can actually open before using it. If not, it falls back to
                    // the source Uri. Both steps run on the IO dispatcher.
                    val validUri = activity.getFileUri(file)
                    if(!activity.canOpenUriStream(validUri)){
                        PlanLogger.logMessageTagged("uri不可用",TAG)
                        uri
                    }else
                        validUri
                }
                uploadFile(resp, activity, newUri, uri.toString(), pathPrefix, joinHost, onSuccess, onFail)
            }

        }

        override fun onError(e: Throwable?) {
            uploadFile(resp, activity, uri, uri.toString(), pathPrefix, joinHost, onSuccess, onFail)
        }
    }

    /**
     * Feeds the content Uri to Luban. getPath returns the real file path when the Uri resolves to
     * a file, and the Uri string otherwise.
     */
    class UriImageSource(private val activity: LoadingActivity, private val uri: Uri) : InputStreamProvider {

        override fun getPath(): String {
            return UriUtils.uri2File(uri)?.path ?: uri.toString()
        }

        @Throws(FileNotFoundException::class)
        override fun open(): InputStream {
            // openInputStream can return null. That case is turned into FileNotFoundException so
            // Luban receives an error instead of a null stream.
            return activity.contentResolver.openInputStream(uri) ?: throw FileNotFoundException("Cannot open input stream: $uri")
        }
    }
    /**
     * 异步上传
     * @param resp 当此值为null时会重新请求上传Token
     * @param activity 上传结束或失败后关闭其Dialog
     * @param uri 上传文件的Uri
     * @param joinHost 为true时将OssTokenResp中返回的CdnHost拼接在返回地址前
     */
    private fun uploadFile(
        resp: OssTokenResp?,
        activity: LoadingActivity,
        uri : Uri,
        localUri : String,
        pathPrefix : String,
        joinHost : Boolean = false,
        onSuccess: (String, String, OssTokenResp?) -> Unit,
        onFail : ((ClientException?, ServiceException?) -> Unit)? = null
    ) {
        // Only the extension of DISPLAY_NAME is kept, so "IMG_1.jpg" becomes ".jpg". If the column
        // is missing, the name is empty and the key has no extension. A null cursor or an empty
        // result yields null.
        val fileName = activity.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME), null, null, null)?.run {
            if (!moveToFirst()) {
                close()
                return@run null
            }
            val name = buildString {
                getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME).apply {
                    if (this < 0) return@buildString
                    append(".${FileUtils.getFileExtension(getString(this).orEmpty())}")
                }
            }
            close()
            name
        }
        // With no readable row, the user sees the pic_error toast and the method returns. onFail
        // is not called and the dialog stays open.
        if (fileName == null) {
            ToastHelper.showShort(activity.getString(R.string.pic_error))
            return
        }
        // For example, prefix "photo" and extension ".jpg" give "photo/987654321.jpg". The key
        // stored in the bucket is uploadDir followed by this path.
        val path = "${pathPrefix}/${abs(UUID.randomUUID().toString().hashCode())}${fileName}"
        activity.launchTiedToLifecycle(UploadFileErrorHandler(activity,onFail)) {
            val resp1 = resp?.run {
                BaseResp<OssTokenResp>().apply {
                    data = resp
                    code = 200
                }
            } ?: withContext(Dispatchers.IO) {
                NetHelper.getApiService().getUploadToken()
            }
            // Unlike uploadBitmap, a rejected token response here also calls onFail(null, null)
            // before the dialog is closed.
            if (!resp1.isSuccessful) {
                onFail?.invoke(null,null)
                activity.dismissDialog()
                ToastHelper.showShort(resp1.msg)
                return@launchTiedToLifecycle
            }
            if (resp1.data == null) return@launchTiedToLifecycle
            val credentialProvider = OSSStsTokenCredentialProvider(
                resp1.data?.accessKeyId,
                resp1.data?.accessKeySecret,
                resp1.data?.securityToken
            )
            val ossClient = OSSClient(App.getContext(), resp1.data?.endpoint, credentialProvider)

            // The request reads the content straight from the Uri, so that Uri must still be
            // readable when the asynchronous upload runs.
            val put = PutObjectRequest(resp1.data?.bucket, resp1.data?.uploadDir + path, uri)
            put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                PlanLogger.logMessageTagged("currentSize: $currentSize totalSize: $totalSize", TAG)
            }
            ossClient.asyncPutObject(put, UploadFileCallback(joinHost, resp1, onSuccess, path, localUri, activity, onFail, uri))
        }
    }

    /**
     * Same key and URL rules as BitmapUploadCallback. onSuccess also receives localUri, the
     * original Uri string, so callers can match the remote URL to their local item.
     */
    class UploadFileCallback(private val joinHost: Boolean, private val resp1: BaseResp<OssTokenResp>, private val onSuccess: (String, String, OssTokenResp?) -> Unit,
                                  private val path: String, private val localUri: String,
                                  private val activity: LoadingActivity,
                                  private val onFail: ((ClientException?, ServiceException?) -> Unit)?, private val uri: Uri
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            //joinHost为true时以cdnHost开头 否则以uploadDir开头
            val uploadDir = if (joinHost) "${resp1.data?.cdnHost}/${resp1.data?.uploadDir}" else resp1.data?.uploadDir
            onSuccess.invoke("$uploadDir${path}", localUri, resp1.data)
            PlanLogger.logMessageTagged("UploadSuccess}",TAG)
            PlanLogger.logMessageTagged("ETag=${result?.eTag}",TAG)
            PlanLogger.logMessageTagged("RequestId=${result?.requestId}",TAG)
        }

        /**
         * The toast comes before onFail here, the opposite of BitmapUploadCallback's order. The
         * failing Uri is logged before the dialog is closed.
         */
        override fun onFailure(request: PutObjectRequest?, e: ClientException?, e1: ServiceException?) {
            ToastHelper.showShort(activity.getString(R.string.upload_fail))
            onFail?.invoke(e, e1)
            PlanLogger.logMessageTagged("失败URL${uri.toString()}","上传失败")
            activity.dismissDialog()
            e?.let {
                AnalyticsTracker.logError(it)
                it.printStackTrace()
            }
            e1?.let {
                AnalyticsTracker.logError(it)
                AnalyticsTracker.logError(CustomException("ErrorCode==" + it.errorCode + "__RequestId==" + it.requestId + "__HostId==" + it.hostId + "__RawMessage==" + it.rawMessage))
                PlanLogger.logMessageTagged("ErrorCode==" + it.errorCode,TAG)
                PlanLogger.logMessageTagged("RequestId==" + it.requestId,TAG)
                PlanLogger.logMessageTagged("HostId==" + it.hostId,TAG)
                PlanLogger.logMessageTagged("RawMessage==" + it.rawMessage,TAG)
            }
        }
    }

    /**
     * 上传出错时关闭Dialog并回调失败
     */
    class UploadFileErrorHandler(private val activity: LoadingActivity, private val onFail: ((ClientException?, ServiceException?) -> Unit)?) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.handleError(exception)
            activity.dismissDialog()
            onFail?.invoke(null,null)
        }
    }


    /**
     * 通过FileProvider获取文件的Uri
     */
    fun Context?.getFileUri(file: File): Uri {
        // The authority is "<packageName>.fileprovider", so the manifest must declare a provider
        // with that authority whose paths cover the file, including cacheDir/luban. A null
        // receiver throws at the `!!`.
        return FileProvider.getUriForFile(this!!, "${this.packageName}.fileprovider", file)!!
    }

    /**
     * 判断Uri是否能打开输入流
     */
    private fun Context.canOpenUriStream(uri: Uri): Boolean {
        // Returns false if opening throws or yields a null stream. Any stream that was opened is
        // closed at once, since it is only a probe.
        var canOpen = false
        val stream = try {
            contentResolver.openInputStream(uri)
        } catch (error: Exception) {
            return false
        }
        if (stream != null) {
            canOpen = true
        }
        stream?.close()
        return canOpen
    }

    /**
     * Scales down so the longer side equals maxSize and keeps the aspect ratio. For example,
     * 2048x1024 gives scale 0.25, so 512x256. A 4000x2 image would round its short side to 0, so
     * it is raised to 1. Images that are already small enough come back as the same instance.
     */
    fun Bitmap.scaleBitmap(maxSize: Int = MAX_BITMAP_SIZE): Bitmap {
        val maxDimension = maxOf(width, height)
        if (maxDimension <= maxSize) return this
        val scale = maxSize.toFloat() / maxDimension
        return Bitmap.createScaledBitmap(this, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
    }

    /**
     * A drawable with no intrinsic size, reported as 0 or less, is drawn into a 1x1 pixel bitmap.
     * setBounds changes the drawable's own bounds to match the canvas.
     */
    fun Drawable.toBitmap(): Bitmap {
        val width = if (intrinsicWidth > 0) intrinsicWidth else 1
        val height = if (intrinsicHeight > 0) intrinsicHeight else 1
        val bitmap = createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }

    /**
     * Encodes a scaled copy as lossless PNG. Only a new scaled instance is recycled afterwards, so
     * the receiver stays usable for the caller.
     */
    fun Bitmap.toPngBytes(): ByteArray {
        val scaledBitmap = scaleBitmap()
        return try {
            ByteArrayOutputStream().use { output ->
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                output.toByteArray()
            }
        } finally {
            if (scaledBitmap !== this && !scaledBitmap.isRecycled) {
                scaledBitmap.recycle()
            }
        }
    }

    /**
     * Returns null for an unsuccessful response. Otherwise it builds a request whose key is
     * uploadDir followed by path and whose body is the scaled PNG bytes.
     */
    private fun buildPutRequest(resp: BaseResp<OssTokenResp>, bitmap: Bitmap, path: String): PutObjectRequest? {
        if (!resp.isSuccessful) return null

        val tokenResp = resp.data
        return PutObjectRequest(
            tokenResp?.bucket, "${tokenResp?.uploadDir}${path}", bitmap.toPngBytes()
        )
    }
}
