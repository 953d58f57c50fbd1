/*
 * A numeric keypad view that builds a decimal string from key taps, shows it in valueTv and
 * reports each change as a Float. bindData stores the bounds, unit list, decimal support and
 * integer-digit limit, then loads a starting number. After that, appendDigit and deleteLast edit
 * the input string, and both end in render, which updates the display and notifies the listener. A
 * blinking cursor runs while the view is attached to a window, and getVal reads back the current
 * number together with the unit selected in unitLay.
 */
package com.solnevik.bodiihealth.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solnevik.bodiihealth.databinding.LayoutNumberKeyboardBinding
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import kotlin.jvm.JvmOverloads

class NumberKeyboardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the parsed value after every render; empty or unparsable input is reported as 0.
     */
    fun interface OnNumberChangeListener {
        fun onNumberChange(value: Float)
    }

    /**
     * Inflated with attachToParent set to true, so the keypad layout becomes a child of this
     * FrameLayout.
     */
    private val binding = LayoutNumberKeyboardBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var cursorAnimator: ObjectAnimator? = null
    /**
     * Holds the typed text; an empty string is both shown and reported as 0.
     */
    private var input = ""
    private var supportDigit = true
    private var maxVal = 100f
    private var minVal: Float = 50f
    private var units = listOf("Kg")
    private var onNumberChangeListener: OnNumberChangeListener? = null
    /**
     * Maximum count of digits before the decimal point; bindData replaces this default.
     */
    private var integerNum = 3

    /**
     * Assign this before calling bindData, because bindData copies it into unitLay.
     */
    var onUnitSelected: ((Int, String) -> Unit)? = null

    init {
        initKeyClickEvents()
        binding.keyDot.text = if (supportDigit) "." else ""
    }

    private fun initKeyClickEvents() {
        binding.apply {
            key1.setThrottledClickListener(100) { appendDigit('1') }
            key2.setThrottledClickListener(100) { appendDigit('2') }
            key3.setThrottledClickListener(100) { appendDigit('3') }
            key4.setThrottledClickListener(100) { appendDigit('4') }
            key5.setThrottledClickListener(100) { appendDigit('5') }
            key6.setThrottledClickListener(100) { appendDigit('6') }
            key7.setThrottledClickListener(100) { appendDigit('7') }
            key8.setThrottledClickListener(100) { appendDigit('8') }
            key9.setThrottledClickListener(100) { appendDigit('9') }
            key0.setThrottledClickListener(100) { appendDigit('0') }
            keyDot.setThrottledClickListener(100) { appendDigit('.') }
            keyDel.setThrottledClickListener(100) { deleteLast() }
            // Runs during init, when onUnitSelected is still null; bindData assigns it again so a
            // listener set later reaches unitLay.
            unitLay.onUnitSelected = onUnitSelected
        }
    }

    /**
     * Appends a key only if the result keeps the format: at most integerNum integer digits, one
     * dot, and one digit after the dot.
     */
    private fun appendDigit(c: Char) {
        // A lone zero is replaced by the next non-zero digit, so typing 0 then 5 gives "5". Typing
        // 0 then '.' keeps the zero and gives "0.".
        if (input == "0" && c != '.' && c != '0') {
            input = ""
        }

        when {
            // A dot needs decimals enabled, at least one digit before it, and no dot already
            // present.
            c == '.' -> {
                if (!supportDigit) return
                if (input.isEmpty()) return
                if (input.contains('.')) return
            }

            // Once a dot exists, only one digit may follow it. "12." accepts 5 and becomes "12.5",
            // and any later digit is ignored.
            input.contains('.') -> {
                val decimalPartNum = input.substringAfter('.')
                if (decimalPartNum.isNotEmpty()) {
                    return
                }
            }

            else -> {
                // With integerNum 3, "123" refuses a fourth digit, and only the dot can still be
                // added.
                if (input.length >= integerNum) return
            }
        }

        input += c
        render()
    }

    /**
     * Does nothing on empty input, so no render or listener call happens.
     */
    private fun deleteLast() {
        if (input.isNotEmpty()) {
            input = input.dropLast(1)
            render()
        }
    }

    private fun render() {
        binding.valueTv.text = input.ifEmpty { "0" }
        onNumberChangeListener?.onNumberChange((input.ifEmpty { "0" }).toFloatOrNull() ?: 0f)
    }

    /**
     * Cancels any earlier animator first, so attaching again does not leave two animators driving
     * the alpha of cursorView. Alpha fades from 1 to 0 over 500 ms and back, repeating until
     * cancelled.
     */
    private fun startCursorBlink() {
        cursorAnimator?.cancel()
        cursorAnimator = ObjectAnimator.ofFloat(binding.cursorView, "alpha", 1f, 0f).apply {
            duration = 500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
        }
    }

    private fun stopCursorBlink() {
        cursorAnimator?.cancel()
        cursorAnimator = null
    }

    /**
     * @param integerNum 整数部分最多支持的位数
     */
    fun bindData(
        number: Float,
        units: List<String>,
        unitIndex: Int = 0,
        minVal: Float = 0f,
        maxVal: Float = 500f,
        supportDigit: Boolean = true,
        integerNum: Int = 3,
        onNumberChangeListener: OnNumberChangeListener? = null
    ) {
        // Stores every setting before rendering, so render and later key taps use the new limits
        // and listener.
        this.maxVal = maxVal
        this.minVal = minVal
        this.units = units
        this.supportDigit = supportDigit
        this.integerNum = integerNum
        this.onNumberChangeListener = onNumberChangeListener
        binding.apply {
            unitLay.onUnitSelected = this@NumberKeyboardLayout.onUnitSelected
            unitLay.setUnits(units, unitIndex)
            // The dot key gets a blank label when decimals are off, and appendDigit ignores taps
            // on it.
            keyDot.text = if (supportDigit) "." else ""
            // The start number is clamped to [minVal, maxVal] and written without a fraction when
            // it is whole. With bounds 0..500, 72.0 becomes "72", 72.5 stays "72.5" and 600
            // becomes "500".
            val appendNum = number.coerceIn(minVal, maxVal)
            input = if (appendNum % 1 == 0f) {
                appendNum.toInt().toString()
            } else {
                appendNum.toString()
            }
            render()
        }
    }

    /**
     * Parses the raw input, falling back to 0f, and pairs it with the unit selected in unitLay.
     */
    fun getVal() = Pair(input.toFloatOrNull() ?: 0f, binding.unitLay.selectedUnit)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCursorBlink()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCursorBlink()
    }
}
