/*
 * Draws pose landmarks over a camera preview. setLandmarks stores one frame, keyed by landmark
 * type, together with the source image size, and schedules a redraw. onDraw maps the normalized
 * points into view pixels using the same cover-and-centre scaling as the preview. It then draws a
 * line for each BONES pair and a dot for each point, skipping points below MIN_VISIBILITY. clear
 * empties the frame so that nothing is drawn.
 */
package com.solnevik.bodiihealth.widget.sport

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.solnevik.bodiihealth.beans.SportLandmarkBean
import com.solnevik.bodiihealth.beans.SportPoseLandmarkType

/**
 * 运动姿势识别的骨架层：盖在相机预览上，按预览的居中铺满方式把关键点（0~1 归一化坐标）画成骨架
 */
class SportPoseOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /** 可见度低于此值的关键点不画 */
        private const val MIN_VISIBILITY = 0.5f

        /**
         * Pairs of landmarks joined by a line. A pair is drawn only when both ends are present and
         * visible enough.
         */
        private val BONES = listOf(
            SportPoseLandmarkType.LEFT_SHOULDER to SportPoseLandmarkType.RIGHT_SHOULDER,
            SportPoseLandmarkType.LEFT_SHOULDER to SportPoseLandmarkType.LEFT_ELBOW,
            SportPoseLandmarkType.LEFT_ELBOW to SportPoseLandmarkType.LEFT_WRIST,
            SportPoseLandmarkType.RIGHT_SHOULDER to SportPoseLandmarkType.RIGHT_ELBOW,
            SportPoseLandmarkType.RIGHT_ELBOW to SportPoseLandmarkType.RIGHT_WRIST,
            SportPoseLandmarkType.LEFT_SHOULDER to SportPoseLandmarkType.LEFT_HIP,
            SportPoseLandmarkType.RIGHT_SHOULDER to SportPoseLandmarkType.RIGHT_HIP,
            SportPoseLandmarkType.LEFT_HIP to SportPoseLandmarkType.RIGHT_HIP,
            SportPoseLandmarkType.LEFT_HIP to SportPoseLandmarkType.LEFT_KNEE,
            SportPoseLandmarkType.LEFT_KNEE to SportPoseLandmarkType.LEFT_ANKLE,
            SportPoseLandmarkType.RIGHT_HIP to SportPoseLandmarkType.RIGHT_KNEE,
            SportPoseLandmarkType.RIGHT_KNEE to SportPoseLandmarkType.RIGHT_ANKLE,
        )
    }

    private val density = context.resources.displayMetrics.density
    private val bonePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#D2E978")
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private var landmarks: Map<SportPoseLandmarkType, SportLandmarkBean> = emptyMap()
    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * 更新一帧的关键点
     * @param imageWidth 识别所用画面的宽
     * @param imageHeight 识别所用画面的高
     */
    fun setLandmarks(landmarkList: List<SportLandmarkBean>, imageWidth: Int, imageHeight: Int) {
        // If two entries share a type, the later one wins.
        landmarks = landmarkList.associateBy { it.type }
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        // postInvalidate may be called from outside the UI thread.
        postInvalidate()
    }

    /** 清空骨架（没识别到人时） */
    fun clear() {
        landmarks = emptyMap()
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until the image size is known, which also keeps the scale below from
        // dividing by zero.
        if (landmarks.isEmpty() || imageWidth <= 0 || imageHeight <= 0) return
        // 与预览的 FILL_CENTER 一致：等比放大铺满视图，居中裁剪
        val scale = maxOf(width.toFloat() / imageWidth, height.toFloat() / imageHeight)
        val offsetX = (width - imageWidth * scale) / 2f
        val offsetY = (height - imageHeight * scale) / 2f
        fun px(p: SportLandmarkBean) = offsetX + p.x * imageWidth * scale
        fun py(p: SportLandmarkBean) = offsetY + p.y * imageHeight * scale

        BONES.forEach { (a, b) ->
            val pa = landmarks[a]?.takeIf { it.visibility >= MIN_VISIBILITY } ?: return@forEach
            val pb = landmarks[b]?.takeIf { it.visibility >= MIN_VISIBILITY } ?: return@forEach
            canvas.drawLine(px(pa), py(pa), px(pb), py(pb), bonePaint)
        }
        // Dots are drawn after all the bones, so they sit on top of the lines.
        landmarks.values.forEach { p ->
            if (p.visibility >= MIN_VISIBILITY) canvas.drawCircle(px(p), py(p), 5 * density, pointPaint)
        }
    }
}
