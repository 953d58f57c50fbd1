/*
 * Downloads a spine archive with OkDownload into the spine storage directory, unpacks it into a
 * sibling temporary directory and swaps that in as the spine directory. downloadSpine enqueues the
 * task, and its listener drives the rest. On completion, installSpine runs on the IO dispatcher,
 * after which the stored spine timestamp is updated and the optional callback reports success. The
 * directory swap is serialized on the RoomHelper monitor and followed by clearing RoomHelper's
 * cached files and posting ReloadSkinEvent. saveBitmap is a separate helper that writes a PNG and
 * asks the media scanner to index it.
 */
package com.solnevik.bodiihealth.helper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import event.ReloadSkinEvent
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class DownLoadManager {

    fun downloadSpine(path: String, time: Long, res: ((Boolean) -> Unit)? = null) {
        // The file name is the current epoch time in seconds, e.g. 1700000000123 ms gives
        // "1700000000", so two downloads started within the same second share a name.
        val urlPath = System.currentTimeMillis() / 1000
        val task = DownloadTask.Builder(path, File(StorageDirs.getSpineDirPath(App.getInstance())))
            .setFilename(urlPath.toString())
        // On API 29 and above the task is limited to one connection; older versions keep the
        // builder's default connection count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            task.setConnectionCount(1)
        //启动监听
        task.build()
            .enqueue(object : DownloadListener3() {
                override fun connected(task: DownloadTask, count: Int, offset: Long, length: Long) {
                    PlanLogger.logMessageTagged("connected", TAG)
                }

                override fun progress(task: DownloadTask, offset: Long, length: Long) {

                }

                // A missing file on disk reports false, while a null task file leads to no
                // callback at all.
                override fun completed(task: DownloadTask) {
                    PlanLogger.logMessageTagged("completed--${Thread.currentThread().name}", TAG)
                    val file = task.file
                    if (file != null) {
                        if (file.exists()) {
                            PlanLogger.logMessageTagged("ok", TAG)
                            // Extraction runs on the IO dispatcher inside a coroutine started on
                            // Main, so the timestamp write and the callback happen on the main
                            // thread and only after installSpine has returned.
                            CoroutineScope(Dispatchers.Main).launchInScope {
                                withContext(Dispatchers.IO) {
                                    file.inputStream().installSpine()
                                }
                                // 安装成功后再更新时间戳
                                AppCache.setUpdateSpineTimestamp(time)
                                PlanLogger.logMessage("")
                                res?.invoke(true)
                            }
                        } else {
                            PlanLogger.logMessageTagged("noFile", TAG)
                            res?.invoke(false)
                        }
                    }
                }

                override fun started(task: DownloadTask) {
                    PlanLogger.logMessageTagged("started", TAG)
                }

                // Cancel and error both report false; warn and retry below only log and leave the
                // callback untouched.
                override fun canceled(task: DownloadTask) {
                    res?.invoke(false)
                }

                override fun error(task: DownloadTask, e: Exception) {
                    NetHelper.handleError(e, "downloadSpine")
                    res?.invoke(false)
                }

                override fun warn(task: DownloadTask) {
                    PlanLogger.logMessageTagged("下载异常", TAG)
                }

                override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                    PlanLogger.logMessageTagged("retry", TAG)
                }
            })
    }

    /**
     * Reads the archive from the receiver stream. The temporary directory is a sibling of the
     * spine directory, so the rename stays within one parent. It is wiped first so leftovers from
     * an earlier install cannot mix with the new files.
     */
    private fun InputStream.installSpine() {
        val app = App.getInstance()
        val currentDir = File(StorageDirs.getSpineDirPath(app))
        val tempDir = File(currentDir.parent, "spine_temp")
        val markerFile = File(tempDir, ".extracted")

        tempDir.deleteRecursively()
        tempDir.mkdirs()

        // 解压所有文件到临时目录（此过程可能耗时，锁外执行）
        StorageDirs.extractTo(this, tempDir)

        // 写入标记
        markerFile.createNewFile()

        // 快速切换：通过 rename 替换目录
        synchronized(RoomHelper) {
            // The swap is done while holding the RoomHelper lock, so it is serialized with any
            // other code that locks RoomHelper.
            if (tempDir.renameTo(currentDir)) {
                // Both branches clear RoomHelper's cached files and post ReloadSkinEvent while
                // still holding the lock, so the reload is signalled only after the new directory
                // is at the spine path.
                RoomHelper.clearCachedFiles()
                ReloadSkinEvent().post()

            } else {
                // 重命名失败时先删除旧目录，再使用新目录
                currentDir.deleteRecursively() // 清理可能存在的残留
                // The old spine directory, which also holds the downloaded archive, is removed
                // just before this second rename so the target path is free.
                tempDir.renameTo(currentDir)
                RoomHelper.clearCachedFiles()
                ReloadSkinEvent().post()

            }
        }
    }

    //保存图片
    fun saveBitmap(dir: String?, bitmap: Bitmap, context: Context, file: File) {
        val file1 = File(dir ?: "")
        try {
            val out = FileOutputStream(file1)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + file1.path)
                )
            )
            // The file argument is deleted only after the write and broadcast succeed; on a failed
            // open or write the exception is logged and nothing is deleted.
            file.delete()
        } catch (e: FileNotFoundException) {
            PlanLogger.logMessage("创建失败：${e.message}")
        } catch (e: IOException) {
            PlanLogger.logMessage("创建失败：${e.message}")
        }
    }


    companion object {
        private const val TAG = "DownLoadManager"
    }
}
