/*
 * Saves the given bitmap through ImageCompressor and returns the resulting Uri, or null when no
 * Uri comes back.
 */
package com.solnevik.bodiihealth.activity

import android.graphics.Bitmap
import android.net.Uri

import com.solnevik.bodiihealth.helper.ImageCompressor

suspend fun CameraActivity.compressBitmap(bt: Bitmap): Uri? {
    val compressedFileUri = ImageCompressor.saveCompressedBitmap(bt, 100)
    return compressedFileUri
}
