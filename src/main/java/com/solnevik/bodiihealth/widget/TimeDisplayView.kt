/*
 * Shows a time as a horizontal row of seven digit cells, split into three groups by two colon text
 * views. Styling comes from XML attributes in init, before the children are built, so newDigit and
 * newColon pick up those values. The public setters store the new value and push it to every
 * child. The time is held only as a millisecond count. Each time setter normalizes it and calls
 * renderTime, which splits it by displayMode, while updateModeLayout decides which cells are
 * visible and which end a group.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.SizeUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads generates the (Context) and (Context, AttributeSet) constructors, so the view can
 * be inflated from XML.
 */
class TimeDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class DisplayMode {
        HOURS_MINUTES_SECONDS,
        MINUTES_SECONDS_MILLIS
    }

    /**
     * Always zero or more; it is the only input to the render methods.
     */
    private var currentMilliseconds = 0L
    /**
     * The cells run left to right: d0–d1 are the first group, d2–d3 the second, and d4–d6 the
     * third. d6 is visible only in millisecond mode with three digits.
     */
    private val d0: TimeDigitView
    private val d1: TimeDigitView
    private val colon1: TextView
    private val d2: TimeDigitView
    private val d3: TimeDigitView
    private val colon2: TextView
    private val d4: TimeDigitView
    private val d5: TimeDigitView
    private val d6: TimeDigitView
    @ColorInt
    private var textColor = 0xFF6A7A2A.toInt()
    @ColorInt
    private var colonColor = textColor

    var displayMode: DisplayMode = DisplayMode.HOURS_MINUTES_SECONDS
        private set
    /**
     * Always kept within 1..3 by coerceIn, both here and in setMillisDigits.
     */
    var millisDigits: Int = 3
        private set
    private var textSizePx = SizeUtils.sp2px(22f).toFloat()
    /**
     * Null means children fall back to getTypefaceForWeight(700).
     */
    private var typeface: Typeface? = null

    @DrawableRes
    private var digitBgDrawableResId = 0
    @ColorInt
    private var digitBgColor = 0xFFEFF5E9.toInt()
    private var digitRadiusPx = SizeUtils.dp2px(5.5f).toFloat()
    @ColorInt
    private var decorColor = 0xFFCEE3B7.toInt()
    private var digitWidthPx = SizeUtils.dp2px(24f)
    private var digitHeightPx = SizeUtils.dp2px(32f)
    private var digitGapPx = SizeUtils.dp2px(2f)
    private var groupGapPx = SizeUtils.dp2px(10f)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.TimeDisplayView)
            textColor = a.getColor(
                R.styleable.TimeDisplayView_td_textColor, textColor
            )
            colonColor = a.getColor(
                R.styleable.TimeDisplayView_td_colon_color, textColor
            )
            textSizePx = a.getDimension(
                R.styleable.TimeDisplayView_td_textSize, textSizePx
            )

            val fontRes = a.getResourceId(
                R.styleable.TimeDisplayView_td_fontFamily, 0
            )
            // A font resource reference wins. Otherwise a non-blank plain string is treated as a
            // family name and created in bold.
            if (fontRes != 0) {
                typeface = ResourcesCompat.getFont(context, fontRes)
            } else {
                a.getString(R.styleable.TimeDisplayView_td_fontFamily)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { fontName -> typeface = Typeface.create(fontName, Typeface.BOLD) }
            }

            digitBgColor = a.getColor(
                R.styleable.TimeDisplayView_td_digit_bg_color, digitBgColor
            )
            digitBgDrawableResId = a.getResourceId(
                R.styleable.TimeDisplayView_td_digit_bg_drawable, 0
            )
            digitRadiusPx = a.getDimension(
                R.styleable.TimeDisplayView_td_digit_radius, digitRadiusPx
            )
            decorColor = a.getColor(
                R.styleable.TimeDisplayView_td_decor_color, decorColor
            )
            digitWidthPx = a.getDimensionPixelSize(
                R.styleable.TimeDisplayView_td_digit_width, digitWidthPx
            )
            digitHeightPx = a.getDimensionPixelSize(
                R.styleable.TimeDisplayView_td_digit_height, digitHeightPx
            )
            digitGapPx = a.getDimensionPixelSize(
                R.styleable.TimeDisplayView_td_digit_gap, digitGapPx
            )
            groupGapPx = a.getDimensionPixelSize(
                R.styleable.TimeDisplayView_td_group_gap, groupGapPx
            )

            val modeIndex = a.getInt(R.styleable.TimeDisplayView_td_display_mode, 0)
            // An out-of-range index, such as 5, falls back to HOURS_MINUTES_SECONDS.
            displayMode = DisplayMode.values().getOrNull(modeIndex)
                ?: DisplayMode.HOURS_MINUTES_SECONDS
            // Out-of-range values are clamped, so 7 becomes 3 and 0 becomes 1.
            millisDigits = a.getInt(R.styleable.TimeDisplayView_td_millis_digits, 3).coerceIn(1, 3)
            a.recycle()
        }

        // The last digit of each group has no trailing gap.
        d0 = newDigit()
        // Zeroing d1's trailing margin leaves the colon's own width as the only space before the
        // next group.
        d1 = newDigit().apply { setRightMargin(this, 0) }
        colon1 = newColon()
        d2 = newDigit()
        d3 = newDigit().apply { setRightMargin(this, 0) }
        colon2 = newColon()
        d4 = newDigit()
        d5 = newDigit()
        d6 = newDigit().apply { setRightMargin(this, 0) }

        // Insertion order is the on-screen order.
        addView(d0)
        addView(d1)
        addView(colon1)
        addView(d2)
        addView(d3)
        addView(colon2)
        addView(d4)
        addView(d5)
        addView(d6)

        // Visibility is set from the mode read from XML before the first render fills the cells
        // with zeros.
        updateModeLayout()
        setMilliseconds(0L)
    }

    private fun setRightMargin(view: View, rightMargin: Int) {
        // The cast relies on the LinearLayout.LayoutParams that newDigit and newColon assign.
        // Reassigning layoutParams requests a new layout.
        val lp = view.layoutParams as LayoutParams
        lp.rightMargin = rightMargin
        view.layoutParams = lp
    }

    /**
     * This overload is picked inside the apply blocks in init; updateModeLayout casts to View to
     * reach the other one, which behaves the same way.
     */
    private fun setRightMargin(view: TimeDigitView, rightMargin: Int) {
        val lp = view.layoutParams as LayoutParams
        lp.rightMargin = rightMargin
        view.layoutParams = lp
    }

    private fun newColon(): TextView {
        return TextView(context).apply {
            text = ":"
            setTextColor(colonColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
            this.typeface = this@TimeDisplayView.typeface ?: context.getTypefaceForWeight(700)
            gravity = Gravity.CENTER
            includeFontPadding = false
            // The colon's width is groupGapPx, so the gap between groups is the colon's box.
            layoutParams = LayoutParams(groupGapPx, digitHeightPx)
        }
    }

    private fun newDigit(): TimeDigitView {
        return TimeDigitView(context).apply {
            layoutParams = LayoutParams(digitWidthPx, digitHeightPx).apply {
                // Every cell starts with a trailing gap; init and updateModeLayout remove it from
                // the last cell of each group.
                rightMargin = digitGapPx
            }
            setTextColor(this@TimeDisplayView.textColor)
            setTextSizePx(this@TimeDisplayView.textSizePx)
            setDigitBgColor(this@TimeDisplayView.digitBgColor)
            setDecorColor(this@TimeDisplayView.decorColor)
            setCornerRadius(this@TimeDisplayView.digitRadiusPx)
            this.typeface = this@TimeDisplayView.typeface ?: context.getTypefaceForWeight(700)
            // A drawable is applied only when init has a non-zero resource id from XML.
            if (this@TimeDisplayView.digitBgDrawableResId != 0) {
                setBgDrawable(
                    ResourcesCompat.getDrawable(resources, this@TimeDisplayView.digitBgDrawableResId, context.theme)
                )
            }
        }
    }

    private fun getDigitViews(): List<TimeDigitView> {
        return listOf(d0, d1, d2, d3, d4, d5, d6)
    }

    fun setDigitBgDrawable(drawable: Drawable?) {
        // The id is reset because this drawable is not tied to a resource.
        digitBgDrawableResId = 0
        for (view in getDigitViews()) {
            view.setBgDrawable(drawable)
        }
        invalidate()
    }

    fun setDigitBgDrawable(@DrawableRes resId: Int) {
        digitBgDrawableResId = resId
        // A zero id clears the cells' drawable by passing null.
        val drawable = if (resId != 0) {
            ResourcesCompat.getDrawable(resources, resId, context.theme)
        } else {
            null
        }
        for (view in getDigitViews()) {
            view.setBgDrawable(drawable)
        }
        invalidate()
    }

    private fun updateModeLayout() {
        // For example, millisDigits = 2 hides d6, gives d5 no margin and keeps d4's gap, so the
        // row ends at d5 with no trailing space.
        if (displayMode == DisplayMode.MINUTES_SECONDS_MILLIS) {
            d0.visibility = View.VISIBLE
            d1.visibility = View.VISIBLE
            d2.visibility = View.VISIBLE
            d3.visibility = View.VISIBLE
            d4.visibility = View.VISIBLE
            d5.visibility = if (millisDigits >= 2) View.VISIBLE else View.GONE
            d6.visibility = if (millisDigits >= 3) View.VISIBLE else View.GONE
            setRightMargin(d4 as View, if (millisDigits == 1) 0 else digitGapPx)
            setRightMargin(d5 as View, if (millisDigits == 2) 0 else digitGapPx)
            setRightMargin(d6 as View, 0)
        } else {
            d0.visibility = View.VISIBLE
            d1.visibility = View.VISIBLE
            d2.visibility = View.VISIBLE
            d3.visibility = View.VISIBLE
            d4.visibility = View.VISIBLE
            d5.visibility = View.VISIBLE
            d6.visibility = View.GONE
            setRightMargin(d4 as View, digitGapPx)
            setRightMargin(d5 as View, 0)
            setRightMargin(d6 as View, 0)
        }
    }

    fun setMilliseconds(millis: Long) {
        // Negative input is shown as zero.
        currentMilliseconds = millis.coerceAtLeast(0L)
        renderTime()
    }

    fun setSeconds(seconds: Long) {
        currentMilliseconds = seconds.coerceAtLeast(0L) * 1000L
        renderTime()
    }

    fun setTime(hours: Int, minutes: Int, seconds: Int) {
        // Each part is clamped before summing. For example, setTime(120, 75, 30) stores
        // 359,970,000 ms and shows 99:59:30.
        currentMilliseconds = hours.coerceIn(0, 99) * 3600_000L +
                minutes.coerceIn(0, 59) * 60_000L +
                seconds.coerceIn(0, 59) * 1_000L
        renderTime()
    }

    fun setMinutesSecondsMillis(minutes: Int, seconds: Int, millis: Int) {
        // Minutes are capped at 99, matching the two minute cells in millisecond mode.
        currentMilliseconds = minutes.coerceIn(0, 99) * 60_000L +
                seconds.coerceIn(0, 59) * 1_000L +
                millis.coerceIn(0, 999)
        renderTime()
    }

    /**
     * The colons are recolored too, without changing colonColor, so call setColonColor afterwards
     * to keep a distinct colon color.
     */
    fun setTextColor(@ColorInt color: Int) {
        textColor = color
        getDigitViews().forEach { it.setTextColor(color) }
        colon1.setTextColor(color)
        colon2.setTextColor(color)
        invalidate()
    }

    fun setColonColor(@ColorInt color: Int) {
        colonColor = color
        colon1.setTextColor(color)
        colon2.setTextColor(color)
        invalidate()
    }

    fun setTypeface(typeface: Typeface?) {
        this.typeface = typeface
        // Passing null restores the weight-700 fallback.
        val target = typeface ?: context.getTypefaceForWeight(700)
        getDigitViews().forEach { it.typeface = target }
        colon1.typeface = target
        colon2.typeface = target
        invalidate()
    }

    fun setDecorColor(@ColorInt color: Int) {
        decorColor = color
        getDigitViews().forEach { it.setDecorColor(color) }
        invalidate()
    }

    fun setDigitBgColor(@ColorInt color: Int) {
        digitBgColor = color
        // The resource id is cleared so the stored state describes a plain color background.
        digitBgDrawableResId = 0
        getDigitViews().forEach { it.setDigitBgColor(color) }
        invalidate()
    }

    fun setDigitRadius(radiusPx: Float) {
        digitRadiusPx = radiusPx
        getDigitViews().forEach { it.setCornerRadius(radiusPx) }
        invalidate()
    }

    fun setDisplayMode(mode: DisplayMode) {
        // The layout updates first, and then the same stored time is split again for the new mode.
        displayMode = mode
        updateModeLayout()
        renderTime()
    }

    fun setMillisDigits(digits: Int) {
        millisDigits = digits.coerceIn(1, 3)
        updateModeLayout()
        renderTime()
    }

    private fun renderTime() {
        when (displayMode) {
            DisplayMode.HOURS_MINUTES_SECONDS -> renderHoursMinutesSeconds()
            DisplayMode.MINUTES_SECONDS_MILLIS -> renderMinutesSecondsMillis()
        }
    }

    private fun renderHoursMinutesSeconds() {
        val totalSeconds = currentMilliseconds / 1_000L
        // Hours are capped at 99 so hh is always two characters, while minutes and seconds still
        // come from the remainder. For example, 3,725,000 ms gives 3,725 s and shows 01:02:05.
        val h = (totalSeconds / 3600L).coerceAtMost(99L).toInt()
        val m = ((totalSeconds % 3600L) / 60L).toInt()
        val s = (totalSeconds % 60L).toInt()
        val hh = h.toString().padStart(2, '0')
        val mm = m.toString().padStart(2, '0')
        val ss = s.toString().padStart(2, '0')
        d0.setDigit(hh[0])
        d1.setDigit(hh[1])
        d2.setDigit(mm[0])
        d3.setDigit(mm[1])
        d4.setDigit(ss[0])
        d5.setDigit(ss[1])
        // d6 is hidden in this mode and just holds '0'.
        d6.setDigit('0')
    }

    private fun renderMinutesSecondsMillis() {
        val totalMillis = currentMilliseconds
        // For example, 125,678 ms gives m = 2, s = 5 and readyMillis = 678, which shows 02:05
        // followed by 678.
        val m = (totalMillis / 60_000L).coerceAtMost(99L).toInt()
        val s = ((totalMillis % 60_000L) / 1_000L).toInt()
        val readyMillis = (totalMillis % 1_000L).toInt()
        val mm = m.toString().padStart(2, '0')
        val ss = s.toString().padStart(2, '0')
        // Keep only the leading millisDigits digits of the millisecond part.
        val msText = when (millisDigits) {
            // Extra digits are cut off, not rounded, so 678 gives "6" here and "67" in the
            // two-digit case.
            1 -> (readyMillis / 100).toString()
            2 -> (readyMillis / 10).toString().padStart(2, '0')
            else -> readyMillis.toString().padStart(3, '0')
        }
        d0.setDigit(mm[0])
        d1.setDigit(mm[1])
        d2.setDigit(ss[0])
        d3.setDigit(ss[1])
        // msText always has at least millisDigits characters, so these indexes stay in range.
        d4.setDigit(msText[0])
        if (millisDigits >= 2) {
            d5.setDigit(msText[1])
        } else {
            // Hidden cells are set to '0', so they never keep stale digits.
            d5.setDigit('0')
        }
        if (millisDigits >= 3) {
            d6.setDigit(msText[2])
        } else {
            d6.setDigit('0')
        }
    }

}
