/*
 * Draws effects traced from a cut-out image's alpha, beneath the image itself. onDraw asks
 * currentOutline for the bitmap's outline mapped into view coordinates. It paints a blurred
 * shadow, then the dashed ring and then the solid ring. Only after that does ImageView draw the
 * image, clipped to rounded corners when cornerRadius is set. The outline is traced once per
 * bitmap instance and cached in tracedBitmap and bitmapOutline, so later frames only re-map it
 * through the image matrix. getContourExpandConfig reports how far the effects reach beyond the
 * outline, using the same attribute values.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.BitmapOutlineHelper
import kotlin.math.abs
import kotlin.math.max

/**
 * 抠图食物图：沿不透明区域轮廓画两道描边（第二道为虚线）和阴影，描边与轮廓之间可留间距。
 * 普通照片（非抠图）关闭描边后可设圆角显示。
 */
class ContourImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density

    // --- 属性 ---
    private var alphaThreshold = 32
    private var simplifyTolerance = 1f
    private var firstStrokeEnabled = true
    private var strokeColor = Color.WHITE
    private var strokeWidth = 3 * density
    /**
     * Both paddings are measured from the outline itself. Padding 0 with width 3dp gives a ring
     * from 0 to 3dp; second padding 8dp with width 1.5dp gives a ring from 8 to 9.5dp.
     */
    private var outlinePadding = 0f
    private var secondStrokeEnabled = false
    private var secondStrokeColor = Color.WHITE
    private var secondStrokeWidth = 1.5f * density
    private var secondStrokePadding = 8 * density
    private var secondStrokeDashWidth = 4 * density
    private var secondStrokeDashGap = 3 * density
    private var shadowEnabled = false
    private var shadowColor = Color.parseColor("#33000000")
    private var shadowRadius = 4 * density
    private var shadowDx = 0f
    private var shadowDy = 2 * density

    /** 图片圆角（非抠图照片用） */
    var cornerRadius: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeJoin = Paint.Join.ROUND }
    /**
     * CLEAR erases whatever it covers, which is how drawRing hollows out the inside of a ring.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        strokeJoin = Paint.Join.ROUND
    }
    private val drawMatrix = Matrix()
    private val viewOutline = Path()
    private val clipPath = Path()
    private val rect = RectF()
    /**
     * The bitmap the cached outline was traced from, compared by identity.
     */
    private var tracedBitmap: Bitmap? = null
    private var bitmapOutline: Path? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ContourImageView)
        alphaThreshold = ta.getInt(R.styleable.ContourImageView_contour_alpha_threshold, alphaThreshold)
        simplifyTolerance = ta.getFloat(R.styleable.ContourImageView_contour_simplify_tolerance, simplifyTolerance)
        firstStrokeEnabled = ta.getBoolean(R.styleable.ContourImageView_contour_first_stroke_enabled, firstStrokeEnabled)
        strokeColor = ta.getColor(R.styleable.ContourImageView_contour_stroke_color, strokeColor)
        strokeWidth = ta.getDimension(R.styleable.ContourImageView_contour_stroke_width, strokeWidth)
        outlinePadding = ta.getDimension(R.styleable.ContourImageView_contour_outline_padding, outlinePadding)
        secondStrokeEnabled = ta.getBoolean(R.styleable.ContourImageView_contour_second_stroke_enabled, secondStrokeEnabled)
        secondStrokeColor = ta.getColor(R.styleable.ContourImageView_contour_second_stroke_color, secondStrokeColor)
        secondStrokeWidth = ta.getDimension(R.styleable.ContourImageView_contour_second_stroke_width, secondStrokeWidth)
        secondStrokePadding = ta.getDimension(R.styleable.ContourImageView_contour_second_stroke_padding, secondStrokePadding)
        secondStrokeDashWidth = ta.getDimension(R.styleable.ContourImageView_contour_second_stroke_dash_width, secondStrokeDashWidth)
        secondStrokeDashGap = ta.getDimension(R.styleable.ContourImageView_contour_second_stroke_dash_gap, secondStrokeDashGap)
        shadowEnabled = ta.getBoolean(R.styleable.ContourImageView_contour_shadow_enabled, shadowEnabled)
        shadowColor = ta.getColor(R.styleable.ContourImageView_contour_shadow_color, shadowColor)
        shadowRadius = ta.getDimension(R.styleable.ContourImageView_contour_shadow_radius, shadowRadius)
        shadowDx = ta.getDimension(R.styleable.ContourImageView_contour_shadow_dx, shadowDx)
        shadowDy = ta.getDimension(R.styleable.ContourImageView_contour_shadow_dy, shadowDy)
        ta.recycle()
    }

    fun setContourStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    fun setFirstStrokeEnabled(enabled: Boolean) {
        firstStrokeEnabled = enabled
        invalidate()
    }

    fun setSecondStrokeEnabled(enabled: Boolean) {
        secondStrokeEnabled = enabled
        invalidate()
    }

    /**
     * 轮廓效果的外扩宽度配置，用来给抠图补足够的透明边
     * @param includeSecondStroke 是否算上第二道描边
     */
    fun getContourExpandConfig(includeSecondStroke: Boolean): BitmapOutlineHelper.ContourExpandConfig {
        // shadowExtent is the blur plus the larger offset: radius 4dp with dx 0 and dy 2dp gives
        // 6dp. The strokes are counted whether or not they are enabled here; only
        // includeSecondStroke decides the second one.
        return BitmapOutlineHelper.ContourExpandConfig(
            outlinePadding = outlinePadding,
            strokeWidth = strokeWidth,
            secondStrokePadding = if (includeSecondStroke) secondStrokePadding else 0f,
            secondStrokeWidth = if (includeSecondStroke) secondStrokeWidth else 0f,
            shadowExtent = if (shadowEnabled) shadowRadius + max(abs(shadowDx), abs(shadowDy)) else 0f,
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The outline is only traced when some effect is on, so plain photos skip the tracing.
        val outline = if (firstStrokeEnabled || secondStrokeEnabled || shadowEnabled) currentOutline() else null
        if (outline != null) {
            // The farthest ring edge from the outline, e.g. max(0 + 3dp, 8dp + 1.5dp) = 9.5dp. The
            // shadow stroke is twice that because a stroke reaches half its width on each side,
            // and its fill covers the inside.
            val outer = max(
                if (firstStrokeEnabled) outlinePadding + strokeWidth else 0f,
                if (secondStrokeEnabled) secondStrokePadding + secondStrokeWidth else 0f
            )
            if (shadowEnabled && shadowRadius > 0f) {
                shadowPaint.color = shadowColor
                shadowPaint.strokeWidth = outer * 2
                shadowPaint.maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
                canvas.save()
                // The offset is undone by restore before the rings, so only the shadow moves.
                canvas.translate(shadowDx, shadowDy)
                canvas.drawPath(outline, shadowPaint)
                canvas.restore()
            }
            // 描边环：先画到外沿的宽带，再把内沿以内清掉，留下离轮廓 padding 处的一圈
            if (secondStrokeEnabled) {
                // The dashed ring is drawn first, so the solid ring covers it where the two
                // overlap.
                drawRing(canvas, outline, secondStrokePadding, secondStrokeWidth, secondStrokeColor, true)
            }
            if (firstStrokeEnabled) {
                drawRing(canvas, outline, outlinePadding, strokeWidth, strokeColor, false)
            }
        }
        // The clip is saved and restored around the image alone.
        if (cornerRadius > 0) {
            canvas.save()
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            clipPath.reset()
            clipPath.addRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * Draws one ring from padding to padding + width off the outline, inside its own layer;
     * without the layer, the clearing pass would also erase the shadow and the rings already on
     * the canvas.
     */
    private fun drawRing(canvas: Canvas, outline: Path, padding: Float, width: Float, color: Int, dashed: Boolean) {
        if (width <= 0f) return
        val layer = canvas.saveLayer(null, null)
        ringPaint.color = color
        // The stroke is centred on the outline, so twice the outer distance reaches it. Padding 2
        // and width 3 give a stroke of 10 reaching 5 out; the clear pass of 4 erases up to 2,
        // leaving a ring from 2 to 5.
        ringPaint.strokeWidth = (padding + width) * 2
        // The dashed ring uses STROKE alone so the dashes stay separate; the solid ring also fills
        // the shape, and the clear pass removes that fill again.
        if (dashed) {
            ringPaint.style = Paint.Style.STROKE
            ringPaint.pathEffect = DashPathEffect(floatArrayOf(secondStrokeDashWidth, secondStrokeDashGap), 0f)
        } else {
            ringPaint.style = Paint.Style.FILL_AND_STROKE
            ringPaint.pathEffect = null
        }
        canvas.drawPath(outline, ringPaint)
        clearPaint.strokeWidth = padding * 2
        canvas.drawPath(outline, clearPaint)
        canvas.restoreToCount(layer)
    }

    /** 当前位图的轮廓（视图坐标），图片不是位图时为 null */
    private fun currentOutline(): Path? {
        val drawable = drawable as? BitmapDrawable ?: return null
        val bitmap = drawable.bitmap ?: return null
        // A recycled or empty bitmap also gives null, which turns all effects off for that frame.
        if (bitmap.isRecycled || bitmap.width == 0 || bitmap.height == 0) return null
        // Tracing runs only when a new bitmap instance is set or no outline exists yet.
        if (bitmap !== tracedBitmap || bitmapOutline == null) {
            tracedBitmap = bitmap
            bitmapOutline = ContourShadowImageView.traceOutline(bitmap, alphaThreshold, simplifyTolerance)
        }
        drawMatrix.set(imageMatrix)
        // Maps bitmap pixels to the drawable's intrinsic size before imageMatrix: a 200px bitmap
        // with intrinsic width 100 scales by 0.5. Padding is added last because imageMatrix works
        // inside the padding.
        drawMatrix.preScale(drawable.intrinsicWidth.toFloat() / bitmap.width, drawable.intrinsicHeight.toFloat() / bitmap.height)
        drawMatrix.postTranslate(paddingLeft.toFloat(), paddingTop.toFloat())
        viewOutline.reset()
        // viewOutline is reused, so the returned path is only valid until the next call.
        bitmapOutline?.transform(drawMatrix, viewOutline)
        return viewOutline
    }
}
