/*
 * Prepares cut-out bitmaps (transparent surroundings) for contour effects. A bitmap counts as a
 * cut-out when its four corners are transparent. contentBounds finds the box of pixels with alpha
 * of at least 16; cropToContent trims to that box, and addPadding adds a transparent border.
 * getFittingContourWidth sizes that border so that, after fitCenter scaling, the outline, second
 * stroke and shadow fit inside the view. Hardware bitmaps are copied to software first, since
 * their pixels cannot be read.
 */
package com.solnevik.bodiihealth.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import kotlin.math.ceil
import kotlin.math.max

/**
 * 抠图位图工具：判断是否抠图、裁到内容、补透明边，以及按轮廓效果宽度算要补的边
 */
object BitmapOutlineHelper {

    /** 低于这个 alpha 的像素算透明 */
    private const val ALPHA_THRESHOLD = 16

    /**
     * 轮廓效果向图片内容外扩展的宽度（视图像素）：第一道描边、可选的第二道描边和阴影
     */
    data class ContourExpandConfig(
        val outlinePadding: Float,
        val strokeWidth: Float,
        val secondStrokePadding: Float,
        val secondStrokeWidth: Float,
        val shadowExtent: Float,
    ) {
        /** 最外层效果离内容边缘的距离 */
        val expandWidth: Float
            get() = max(outlinePadding + strokeWidth, secondStrokePadding + secondStrokeWidth) + shadowExtent
    }

    /** 硬件位图读不了像素，先拷一份软件位图 */
    private fun readable(bitmap: Bitmap): Bitmap =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == Bitmap.Config.HARDWARE) {
            // The copy is immutable, which is enough for reading pixels; callers only ever get
            // back results derived from it.
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
        } else {
            bitmap
        }

    /** 是否为抠图：四个角都是透明像素 */
    fun isCutoutBitmap(source: Bitmap): Boolean {
        val bitmap = readable(source)
        // w and h are the last column and row indices; a bitmap with zero width or height gives -1
        // and is not a cut-out.
        val w = bitmap.width - 1
        val h = bitmap.height - 1
        if (w < 0 || h < 0) return false
        // `ushr 24` keeps the alpha byte of the ARGB int; for example 0x0AFFFFFF has alpha 10,
        // which is below 16 and counts as transparent.
        return listOf(0 to 0, w to 0, 0 to h, w to h).all { (x, y) ->
            (bitmap.getPixel(x, y) ushr 24) < ALPHA_THRESHOLD
        }
    }

    /** 不透明内容的外接矩形 [left, top, right, bottom)，全透明时为整图 */
    private fun contentBounds(source: Bitmap): IntArray {
        val bitmap = readable(source)
        val w = bitmap.width
        val h = bitmap.height
        // The whole image is read into one array, row by row, so pixel (x, y) sits at y * w + x.
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // The bounds start inverted (left = w, right = -1) so that the first opaque pixel sets all
        // four of them.
        var left = w
        var top = h
        var right = -1
        var bottom = -1
        for (y in 0 until h) {
            for (x in 0 until w) {
                if ((pixels[y * w + x] ushr 24) >= ALPHA_THRESHOLD) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        // right still being -1 means no pixel reached the threshold, so the whole image is
        // returned as the box.
        if (right < 0) return intArrayOf(0, 0, w, h)
        // right and bottom are made exclusive: opaque pixels only in columns 3..7 give left 3 and
        // right 8, so the width is 5.
        return intArrayOf(left, top, right + 1, bottom + 1)
    }

    /** 内容左上角在原图中的坐标 */
    fun findContentOrigin(bitmap: Bitmap): Pair<Int, Int> {
        val b = contentBounds(bitmap)
        return b[0] to b[1]
    }

    /** 裁掉四周的透明区域 */
    fun cropToContent(bitmap: Bitmap): Bitmap {
        val b = contentBounds(bitmap)
        // When there is nothing to trim, the same bitmap object is returned rather than a copy.
        if (b[0] == 0 && b[1] == 0 && b[2] == bitmap.width && b[3] == bitmap.height) return bitmap
        return Bitmap.createBitmap(bitmap, b[0], b[1], b[2] - b[0], b[3] - b[1])
    }

    /** 四周各补 padding 像素的透明边 */
    fun addPadding(bitmap: Bitmap, padding: Int): Bitmap {
        // A padding of zero or less returns the input object unchanged.
        if (padding <= 0) return bitmap
        // For example, a 100x80 bitmap with padding 10 becomes 120x100, with the source drawn at
        // (10, 10).
        val out = Bitmap.createBitmap(bitmap.width + padding * 2, bitmap.height + padding * 2, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(bitmap, padding.toFloat(), padding.toFloat(), null)
        return out
    }

    /**
     * 补边宽度（位图像素）：补边后的图按 fitCenter 放进目标尺寸时，补出的边正好容下轮廓效果
     */
    fun getFittingContourWidth(
        config: ContourExpandConfig,
        imageWidth: Int,
        imageHeight: Int,
        targetWidth: Int,
        targetHeight: Int
    ): Int {
        val expand = config.expandWidth
        // When the target is no larger than twice the expand width, the formula's denominator
        // would be zero or negative, so 0 is returned.
        if (expand <= 0f || targetWidth <= 2 * expand || targetHeight <= 2 * expand) return 0
        // 缩放比 s = target / (image + 2c)，要求 c * s >= expand，解得 c = expand * image / (target - 2 * expand)
        val byWidth = expand * imageWidth / (targetWidth - 2 * expand)
        val byHeight = expand * imageHeight / (targetHeight - 2 * expand)
        return ceil(max(byWidth, byHeight)).toInt()
    }

    /** 位图经矩阵变换后的宽高 */
    fun getTransformedSize(width: Int, height: Int, matrix: Matrix): Pair<Int, Int> {
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        matrix.mapRect(rect)
        // mapRect returns the bounding box after the transform, so a 100x50 bitmap rotated 90°
        // gives 50x100; toInt drops any fractional part.
        return rect.width().toInt() to rect.height().toInt()
    }
}
