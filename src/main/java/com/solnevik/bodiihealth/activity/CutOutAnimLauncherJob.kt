/*
 * Moves CutOutAnimContentJob onto Dispatchers.Default so that its bitmap scanning, cropping and
 * padding run off the caller's thread; that job switches back to Main only for the animation call.
 */
package com.solnevik.bodiihealth.activity

import android.graphics.Bitmap
import com.solnevik.bodiihealth.helper.BitmapOutlineHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在Dispatchers.Default上执行CutOutAnimContentJob
 */
class CutOutAnimLauncherJob(
    private val bitmap: Bitmap,
    private val contourExpandConfig: BitmapOutlineHelper.ContourExpandConfig,
    private val endContentSize: Int,
    private val activity: CameraActivity
) {

    suspend fun run() = withContext(Dispatchers.Default) {
        CutOutAnimContentJob(
            bitmap = bitmap,
            contourExpandConfig = contourExpandConfig,
            endContentSize = endContentSize,
            activity = activity
        ).run()
    }
}
