/*
 * Saves a captured bitmap on the IO dispatcher, then, back on the caller's context, shows it full
 * screen, closes the camera and passes the saved Uri to the view model for upload.
 */
package com.solnevik.bodiihealth.activity

import android.graphics.Bitmap
import android.net.Uri

import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ImageCompressor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CameraActivity.compressedPicture(bt: Bitmap) {
    var compressedFileUri: Uri? = null
    withContext(Dispatchers.IO) {
        compressedFileUri = ImageCompressor.saveCompressedBitmap(bt, 100)
    }
    // A null Uri skips the whole display and upload step, leaving the UI unchanged.
    compressedFileUri?.let {
        AnalyticsTracker.trackUiLaunch("识别页")
        binding.fullScreenImage.setImageBitmap(bt)
        animateFullScreenImageFor()
        lastTimestamp = System.currentTimeMillis()
        binding.cameraView.close()
        viewModelFor.uploadUri(this,it!!)
    }
}
