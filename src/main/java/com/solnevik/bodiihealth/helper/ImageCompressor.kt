package com.solnevik.bodiihealth.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.blankj.utilcode.util.Utils
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.sqrt

/**
 * Utility for safe image loading and compression
 *
 * Provides safe methods to:
 * - Decode bitmaps with proper error handling
 * - Compress images with callbacks
 * - Handle media URIs from ContentResolver
 */
object ImageCompressor {

    /**
     * Safely decodes a bitmap from a media URI with proper resource handling
     *
     * @param context Context to access ContentResolver
     * @param uri The media URI to decode
     * @return Decoded bitmap, or null if decoding fails
     */
    @Throws(IOException::class)
    fun decodeBitmapFromUri(context: Context, uri: Uri?): Bitmap? {
        // A null URI yields null without touching the ContentResolver; no exception is thrown for
        // it.
        if (uri == null) return null
        return try {
            // openInputStream may return null for some providers; that case also yields null
            // rather than throwing.
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            inputStream.use { stream ->
                BitmapFactory.decodeStream(stream)
            }
        } catch (e: Exception) {
            // Both branches only print the stack trace, so every failure, including a missing file
            // or denied permission, ends in a null result.
            when (e) {
                is FileNotFoundException, is SecurityException -> {
                    e.printStackTrace()
                }
                else -> e.printStackTrace()
            }
            null
        }
    }

    /**
     * Safely saves a compressed bitmap and returns its URI
     */
    fun saveCompressedBitmap(bitmap: Bitmap, quality: Int): Uri? {
        // The JPEG bytes are held fully in memory before any file is opened, so a failed write
        // still costs the full encode.
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        val cacheDir = Utils.getApp().cacheDir
        // The millisecond timestamp keeps names distinct between calls; two calls in the same
        // millisecond write to the same file.
        val file = File(cacheDir, "compressed_image_${System.currentTimeMillis()}.jpg")

        return try {
            FileOutputStream(file).use { fos ->
                fos.write(baos.toByteArray())
                fos.flush()
            }
            Uri.fromFile(file)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Compress image from URI with callback
     */
    fun compressUri(context: Context, uri: Uri, success: (File) -> Unit) {
        // Output goes to the context cache directory; failures reach a listener whose onError does
        // nothing, so the callback never fires then.
        Luban.with(context)
            .load(uri)
            .ignoreBy(100)
            .setTargetDir(context.cacheDir.path)
            .setCompressListener(CompressSuccessListener(success))
            .launch()
    }

    /**
     * Compress image from File with callback
     */
    fun compressFile(context: Context, file: File?, success: (File?) -> Unit) {
        // A null file is ignored and the callback is never invoked.
        file?.let {
            Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(context.cacheDir.path)
                .setCompressListener(CompressSuccessListenerAlt(success))
                .launch()
        }
    }

    /**
     * Compress listener for URI inputs, forwards the compressed file
     */
    private class CompressSuccessListener(
        private val success: (File) -> Unit
    ) : OnCompressListener {
        override fun onStart() {
            // No-op
        }

        /**
         * Only the success path reaches the caller; start and error are dropped.
         */
        override fun onSuccess(file: File) {
            success(file)
        }

        override fun onError(e: Throwable) {
            // No-op
        }
    }

    /**
     * Compress listener for file inputs, forwards the compressed file, or null when compression fails
     */
    private class CompressSuccessListenerAlt(
        private val success: (File?) -> Unit
    ) : OnCompressListener {
        override fun onStart() {
            // No-op
        }

        override fun onSuccess(file: File) {
            success(file)
        }

        override fun onError(e: Throwable) {
            success(null)
        }
    }

    /**
     * Scales an image file to a maximum pixel budget if it exceeds the threshold
     */
    fun scaleImageFile(imageFile: File, maxPixels: Int = 36_000_000): File? {
        try {
            // An undecodable file is returned unchanged rather than as null.
            val originalBitmap = BitmapFactory.decodeFile(imageFile.absolutePath) ?: return imageFile
            // Width times height is an Int product, so it stays in range only while the image has
            // fewer than about 2.1 billion pixels.
            val originalPixels = originalBitmap.width * originalBitmap.height

            // If under threshold, no scaling needed
            if (originalPixels <= maxPixels) {
                return imageFile
            }

            // The square root scales both sides by the same factor so the area lands near
            // maxPixels. Example: 8000x6000 is 48,000,000 pixels; sqrt(36,000,000 / 48,000,000) ≈
            // 0.866 gives about 6928x5196.
            val ratio = sqrt(maxPixels.toDouble() / originalPixels)
            val newWidth = (originalBitmap.width * ratio).toInt()
            val newHeight = (originalBitmap.height * ratio).toInt()

            val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)

            val scaledFile = File(imageFile.parent, "resized_" + imageFile.name)
            FileOutputStream(scaledFile).use { fos ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            }

            // Bitmaps are recycled only after the JPEG is written; an exception before this point
            // leaves them unrecycled.
            originalBitmap.recycle()
            scaledBitmap.recycle()

            return scaledFile
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The callback receives the compressed file, or null when copying or compression fails.
     */
    fun compressContentUri(context: Context, uri: Uri, callback: (File?) -> Unit) {
        val contentResolver = context.contentResolver
        val tempFileName = "temp_${System.currentTimeMillis()}"
        val tempFile = File(context.cacheDir, tempFileName)

        try {
            // If the provider returns no stream, the temp file is never created, yet processing
            // continues and compression reports the failure.
            contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(tempFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback(null)
            return
        }

        // Execute chained operations
        try {
            // The scaled file is compressed; the temp file is used when scaling fails.
            compressFile(context, scaleImageFile(tempFile) ?: tempFile) { file ->
                callback(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback(null)
        }
    }
}
