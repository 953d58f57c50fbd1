/*
 * Draws a horizontal row of unit labels centered on the selected one and lets the user tap or
 * swipe to pick another. offsetPx shifts the whole row during drags and snaps, and onDraw places
 * item i at centerX + (i - selectedIndex) * itemSpacingPx - offsetPx, fading each item's color,
 * alpha and weight with its distance from center. Taps, drags and setSelectedIndex all go through
 * animateSnap, which slides offsetPx toward delta * itemSpacingPx and then moves selectedIndex and
 * sets offsetPx back to 0, so the drawn position never jumps. itemSpacingPx is recomputed from the
 * view width and the widest label when the size or unit list changes.
 */
package com.solnevik.bodiihealth.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ColorUtils
import com.solnevik.bodiihealth.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class SelectUnitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Used for both measuring and drawing; onDraw resets size, color, alpha and typeface for each
     * item, so no item inherits the previous item's settings.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()

    private val typefaceNormal by lazy { ResourcesCompat.getFont(context, R.font.jiangchengyuanti_500) }
    private val typefaceSelected by lazy { ResourcesCompat.getFont(context, R.font.jiangchengyuanti_600) }


    /**
     * Both sizes are equal, so the lerp in onDraw keeps text size constant and only color, alpha
     * and typeface vary with distance.
     */
    private var textSizeSelectedPx = spToPx(16f)
    private var textSizeNormalPx = spToPx(16f)

    private val colorSelected = ColorUtils.getColor(R.color.black80)
    private val colorNormal = ColorUtils.getColor(R.color.black30)


    /**
     * Set to half the height in onSizeChanged; onDraw places each baseline relative to it.
     */
    private var verticalCenterY = 0f

    private var velocityTracker: VelocityTracker? = null

    private var units: MutableList<String> = mutableListOf("克", "碗", "份")

    private var selectedIndex = 0

    /**
     * Falls back to an empty string when selectedIndex is outside the list, such as when the list
     * is empty.
     */
    val selectedUnit: String
        get() = units.getOrElse(selectedIndex) { "" }

    /**
     * We simulate offset in pixels: 0 means selectedIndex centered.
     * Positive/negative values shift content left/right.
     */
    private var offsetPx = 0f

    /**
     * Distance between consecutive items' centers in px
     */
    private var itemSpacingPx = dpToPx(40f)
        private set

    /**
     * touch state
     */
    private var isDragging = false
    private var lastX = 0f

    /**
     * Used to decide tap vs drag
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Snap animation
     */
    private var snapAnimator: ValueAnimator? = null
    /**
     * Sums absolute steps, so moving back and forth still adds up; it is compared with touchSlop
     * to tell a tap from a drag.
     */
    private var accumulatedMove = 0f // track movement distance while dragging
    private var downTime = 0L

    /**
     * Receives the new index and label once an animated selection ends; setUnits does not call it.
     */
    var onUnitSelected: ((Int, String) -> Unit)? = null

    // ===================== Public API =====================

    fun setSelectedIndex(index: Int) {
        // Clamps to the last index, e.g. 5 with three units becomes 2.
        val newIdx = index.coerceAtMost(units.lastIndex)
        // As on a tap, offsetPx slides toward delta * spacing and selectedIndex moves when it
        // ends, with the offset back at 0.
        val delta = newIdx - selectedIndex
        // When the target equals the current offset (same index, offset 0), animateSnap runs the
        // block at once, so onUnitSelected still fires.
        animateSnap(delta * itemSpacingPx) {
            selectedIndex = newIdx
            offsetPx = 0f
            onUnitSelected?.invoke(selectedIndex, units[selectedIndex])
            invalidate()
        }
    }

    /**
     * Replaces the list contents in place and jumps without animation or callback; spacing is
     * recomputed now only if the view already has a width, otherwise it waits for onSizeChanged.
     */
    fun setUnits(newUnits: List<String>, selectedIndex: Int = 0) {
        units.clear()
        units.addAll(newUnits)
        this.selectedIndex = selectedIndex.coerceAtMost(units.lastIndex)
        offsetPx = 0f
        if (width > 0) calculateItemSpacing(width)
        invalidate()
    }

    // ===================== Measure / Layout / Draw =====================

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        verticalCenterY = h / 2f
        calculateItemSpacing(w)
    }

    private fun calculateItemSpacing(viewWidth: Int) {
        // Width per slot is clamped to 64–120dp; at density 1 with width 300 and three units it is
        // 100, and with width 600 it caps at 120.
        val desired = max(dpToPx(64f), min(dpToPx(120f), viewWidth.toFloat() / max(3, units.size)))
        paint.textSize = textSizeSelectedPx
        var maxText = 0f
        for (u in units) {
            maxText = max(maxText, paint.measureText(u))
        }
        // Spacing is at least the widest label plus 32dp, e.g. a 90px label gives 122 even if the
        // desired spacing is 120.
        itemSpacingPx = max(desired, maxText + dpToPx(32f))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f

        for (i in units.indices) {
            val rawDx = i - selectedIndex
            val pxDistance = rawDx * itemSpacingPx
            val distanceToCenter = pxDistance - offsetPx

            val itemCenterX = centerX + distanceToCenter

            val distAbs = abs(itemCenterX - centerX) // px from center
            // t is the distance from center in spacings, capped at 1; with offsetPx at half a
            // spacing, the selected item and its right neighbor both get t = 0.5.
            val t = (distAbs / itemSpacingPx).coerceIn(0f, 1f)

            val textSize = lerp(textSizeSelectedPx, textSizeNormalPx, t)
            val color = blendColor(colorSelected, colorNormal, t)
            // Goes from 255 at center down to 153 at one spacing or farther.
            val alpha = (255 * (1f - 0.4f * t)).roundToInt().coerceIn(0, 255)

            paint.textSize = textSize
            paint.color = color
            // Must come after setting color, because setting the color also sets the alpha
            // channel.
            paint.alpha = alpha
            // The bolder face needs t strictly below 0.5, so at the midpoint of a drag neither of
            // the two nearest items uses it.
            paint.typeface = if (t < 0.5f) {
                typefaceSelected
            } else {
                typefaceNormal
            }

            val text = units[i]
            paint.getTextBounds(text, 0, text.length, textBounds)
            val tx = itemCenterX - paint.measureText(text) / 2f
            // Pushing the baseline down by half the glyph bounds height roughly centers the
            // visible text vertically.
            val ty = verticalCenterY + (textBounds.height() / 2f)
            canvas.drawText(text, tx, ty, paint)
        }
    }

    // ===================== Touch handling =====================
    private var downX = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.actionMasked) {
            // Cancelling a running snap also fires its onAnimationEnd, so an interrupted snap
            // still commits its index and zeroes offsetPx before this gesture starts.
            MotionEvent.ACTION_DOWN -> {
                // cancel any animation
                snapAnimator?.cancel()
                // velocity
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(event)
                lastX = event.x
                downX = event.x
                downTime = System.currentTimeMillis()
                accumulatedMove = 0f
                isDragging = true
                // Keeps the parent from stealing the gesture until ACTION_UP or ACTION_CANCEL
                // releases it.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                val dx = event.x - lastX
                lastX = event.x
                // Shift offsetPx by the finger movement
                offsetPx -= dx
                accumulatedMove += abs(dx)

                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.addMovement(event)
                velocityTracker?.computeCurrentVelocity(1000) // px/sec
                val vx = velocityTracker?.xVelocity ?: 0f
                velocityTracker?.recycle()
                velocityTracker = null
                isDragging = false

                // check if this is a tap (little movement)
                if (accumulatedMove < touchSlop) {
                    // treat as tap -> snap to nearest (or click)
                    val targetIndex = findClosestIndexByX(event.x)
                    // The nearest label is found with the same position formula onDraw uses, so
                    // the tapped label is the one shown under the finger.
                    if (targetIndex != selectedIndex) {
                        // animate to target
                        val delta = targetIndex - selectedIndex
                        animateSnap(delta * itemSpacingPx) {
                            selectedIndex = targetIndex
                            offsetPx = 0f
                            onUnitSelected?.invoke(selectedIndex, units[selectedIndex])
                            invalidate()
                        }
                    } else {
                        // already selected: center it
                        animateSnap(0f) {
                            offsetPx = 0f
                            invalidate()
                        }
                    }
                    // Reports the tap as a click so click listeners and accessibility services see
                    // it.
                    performClick()
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return true
                }

                // It was a drag: compute target based on velocity & offset
                val flingFactor = 0.15f
                // Fling adds 0.15s worth of velocity; with spacing 100, offsetPx 30 and vx
                // -1000px/s, (30 + 150) / 100 = 1.8 rounds to 2 items forward.
                val offsetInIndices = (offsetPx - (vx * flingFactor)) / itemSpacingPx
                var targetIndex = selectedIndex + offsetInIndices.roundToInt()
                // The snap target stays within the list even if the row was dragged past either
                // end.
                targetIndex = targetIndex.coerceIn(0, units.size - 1)

                val deltaIndices = targetIndex - selectedIndex
                val targetDeltaPx = deltaIndices * itemSpacingPx
                animateSnap(targetDeltaPx) {
                    selectedIndex = targetIndex
                    offsetPx = 0f
                    onUnitSelected?.invoke(selectedIndex, units[selectedIndex])
                    invalidate()
                }

                // relax parent
                performClick()
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }

        // Other actions, such as extra pointers, go to the default View handling.
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    // ===================== Utilities =====================

    private fun findClosestIndexByX(x: Float): Int {
        // Starts from selectedIndex and uses strict <, so ties keep the lower index; with width
        // 300, spacing 100, offset 0 and selected 1, x = 40 is 10px from item 0's center at 50, so
        // item 0 wins.
        val centerX = width / 2f
        var best = selectedIndex
        var bestDist = Float.MAX_VALUE
        for (i in units.indices) {
            val t = (i - selectedIndex) * itemSpacingPx + centerX - offsetPx
            val d = abs(t - x)
            if (d < bestDist) {
                bestDist = d
                best = i
            }
        }
        return best
    }

    /**
     * Animates offsetPx to offsetTargetPx over 200ms with deceleration, redrawing each frame, then
     * runs onEnd; under half a pixel away it sets the value and runs onEnd immediately.
     */
    private fun animateSnap(offsetTargetPx: Float, onEnd: (() -> Unit)? = null) {
        snapAnimator?.cancel()
        if (abs(offsetTargetPx - offsetPx) < 0.5f) {
            offsetPx = offsetTargetPx
            invalidate()
            onEnd?.invoke()
            return
        }
        snapAnimator = ValueAnimator.ofFloat(offsetPx, offsetTargetPx).apply {
            duration = 200L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                offsetPx = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
            start()
        }
    }

    /**
     * t = 0 gives a and t = 1 gives b.
     */
    private fun lerp(a: Float, b: Float, t: Float): Float = a + (b - a) * t
    /**
     * Blends each RGB channel linearly, e.g. red 0 to 200 at t = 0.25 gives 50; the result is
     * opaque and onDraw sets alpha separately.
     */
    private fun blendColor(from: Int, to: Int, t: Float): Int {
        val r = lerp(Color.red(from).toFloat(), Color.red(to).toFloat(), t).roundToInt().coerceIn(0, 255)
        val g = lerp(Color.green(from).toFloat(), Color.green(to).toFloat(), t).roundToInt().coerceIn(0, 255)
        val b = lerp(Color.blue(from).toFloat(), Color.blue(to).toFloat(), t).roundToInt().coerceIn(0, 255)
        return Color.rgb(r, g, b)
    }

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density
    /**
     * scaledDensity also follows the user's font-size setting.
     */
    private fun spToPx(sp: Float): Float = sp * resources.displayMetrics.scaledDensity
}
