/*
 * Prepares the data for the cut-out animation and then hands it to the activity on the main
 * thread. run() finds where the content starts in the source bitmap, crops to that content, and
 * pads it by a contour width fitted to endContentSize. It then measures the padded bitmap through
 * cutOutFullImageView's image matrix and maps the padded origin into view coordinates. Finally it
 * calls cutOutAnimation with both the cropped and the padded bitmaps.
 */
package com.solnevik.bodiihealth.activity

import android.graphics.Bitmap
import com.solnevik.bodiihealth.helper.BitmapOutlineHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 计算抠图内容在cutOutFullImageView中的大小与位置，并在主线程启动抠图动效
 */
class CutOutAnimContentJob(
    private val bitmap: Bitmap,
    private val contourExpandConfig: BitmapOutlineHelper.ContourExpandConfig,
    private val endContentSize: Int,
    private val activity: CameraActivity
) {

    suspend fun run() {
        val bitmapOutlineHelper = BitmapOutlineHelper
        // The origin is read from the uncropped bitmap, so it is in the same coordinates that the
        // image matrix maps.
        val (contentOriginX, contentOriginY) = bitmapOutlineHelper.findContentOrigin(bitmap)

        // 先裁剪到内容，再根据轮廓扩张配置计算边宽并补边
        val croppedBitmap = bitmapOutlineHelper.cropToContent(bitmap)
        val contourWidth = bitmapOutlineHelper.getFittingContourWidth(
            contourExpandConfig,
            croppedBitmap.width,
            croppedBitmap.height,
            endContentSize,
            endContentSize
        )
        val newBitmap = bitmapOutlineHelper.addPadding(croppedBitmap, contourWidth)
        val (newWidth: Int, newHeight: Int) = newBitmap.run {
            width to height
        }

        // 计算newBitmap绘制到cutOutFullImageView后的大小
        val imageMatrix = activity.binding.cutOutFullImageView.imageMatrix
        val (transformWidth, transformHeight) = bitmapOutlineHelper.getTransformedSize(
            newWidth, newHeight, imageMatrix
        )

        val targetMappedPoints = FloatArray(2)
        // Shifting the origin back by contourWidth on both axes gives the top-left corner of the
        // padded bitmap; for example, origin (100, 80) with a width of 12 maps the point (88, 68).
        activity.binding.cutOutFullImageView.imageMatrix.mapPoints(
            targetMappedPoints,
            floatArrayOf((contentOriginX - contourWidth).toFloat(), (contentOriginY - contourWidth).toFloat())
        )
        withContext(Dispatchers.Main) {
            activity.cutOutAnimation(
                bitmap = croppedBitmap,
                width = transformWidth.toFloat(),
                height = transformHeight.toFloat(),
                location = targetMappedPoints,
                expandBitmap = newBitmap
            )
        }
    }
}
