package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import com.solnevik.bodiihealth.R

/**
 * 验证码输入框：一排单字符输入格，输满后回调 InputCompleteListener
 */
class VerifyEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface InputCompleteListener {
        /** 输入完成，content 为全部输入内容 */
        fun complete(content: String)
    }

    private val density = context.resources.displayMetrics.density
    private val editTexts = mutableListOf<EditText>()
    private val listeners = mutableListOf<InputCompleteListener>()
    private var backgroundNormal: Drawable? = null
    private var backgroundSelected: Drawable? = null

    /** setDefaultContent/clearContent 批量改字时不逐格跳焦点 */
    private var filling = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val ta = context.obtainStyledAttributes(attrs, R.styleable.verify_EditText)
        val count = ta.getInt(R.styleable.verify_EditText_verify_count, 4)
        val boxWidth = ta.getDimensionPixelSize(R.styleable.verify_EditText_verify_width, (48 * density).toInt())
        val boxHeight = ta.getDimensionPixelSize(R.styleable.verify_EditText_verify_height, (48 * density).toInt())
        val margin = ta.getDimensionPixelSize(R.styleable.verify_EditText_verify_margin, (8 * density).toInt())
        val textColor = ta.getColor(R.styleable.verify_EditText_verify_textColor, Color.BLACK)
        val textSize = ta.getDimension(R.styleable.verify_EditText_verify_textSize, 20 * density)
        val inputType = ta.getInt(R.styleable.verify_EditText_verify_inputType, InputType.TYPE_CLASS_NUMBER)
        val password = ta.getBoolean(R.styleable.verify_EditText_verify_password, false)
        val showCursor = ta.getBoolean(R.styleable.verify_EditText_show_cursor, true)
        val cursorColor = ta.getColor(R.styleable.verify_EditText_cursor_color, textColor)
        val cursorWidth = ta.getDimensionPixelSize(R.styleable.verify_EditText_cursor_width, (2 * density).toInt())
        val cursorHeight = ta.getDimensionPixelSize(R.styleable.verify_EditText_cursor_height, (textSize * 1.2f).toInt())
        backgroundNormal = ta.getDrawable(R.styleable.verify_EditText_verify_background_normal)
        backgroundSelected = ta.getDrawable(R.styleable.verify_EditText_verify_background_selected)
        ta.recycle()

        for (i in 0 until count) {
            val et = EditText(context).apply {
                layoutParams = LayoutParams(boxWidth, boxHeight).apply {
                    if (i > 0) marginStart = margin
                }
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                this.inputType = inputType
                filters = arrayOf(InputFilter.LengthFilter(1))
                isCursorVisible = showCursor
                if (password) transformationMethod = PasswordTransformationMethod.getInstance()
                if (showCursor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    textCursorDrawable = GradientDrawable().apply {
                        setColor(cursorColor)
                        setSize(cursorWidth, cursorHeight)
                    }
                }
                background = backgroundNormal?.constantState?.newDrawable()?.mutate()
                setOnFocusChangeListener { v, hasFocus ->
                    val bg = if (hasFocus) backgroundSelected else backgroundNormal
                    v.background = bg?.constantState?.newDrawable()?.mutate()
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        if (filling || s.isNullOrEmpty()) return
                        // 输入一位后跳到下一格，最后一格输完回调
                        val next = editTexts.getOrNull(i + 1)
                        if (next != null) next.requestFocus() else checkComplete()
                    }
                })
                setOnKeyListener { _, keyCode, event ->
                    // 当前格为空时按删除，回到上一格并删掉它的内容
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && text.isEmpty() && i > 0) {
                        editTexts[i - 1].apply {
                            setText("")
                            requestFocus()
                        }
                        true
                    } else {
                        false
                    }
                }
            }
            editTexts.add(et)
            addView(et)
        }
    }

    fun addInputCompleteListener(listener: InputCompleteListener) {
        listeners.add(listener)
    }

    /** 填入内容（如下发的验证码），填满后回调 */
    fun setDefaultContent(content: String) {
        filling = true
        editTexts.forEachIndexed { i, et -> et.setText(content.getOrNull(i)?.toString() ?: "") }
        filling = false
        val firstEmpty = editTexts.firstOrNull { it.text.isEmpty() } ?: editTexts.lastOrNull()
        firstEmpty?.apply {
            requestFocus()
            setSelection(text.length)
        }
        checkComplete()
    }

    /** 清空内容，焦点回到第一格 */
    fun clearContent() {
        filling = true
        editTexts.forEach { it.setText("") }
        filling = false
        editTexts.firstOrNull()?.requestFocus()
    }

    private fun checkComplete() {
        if (editTexts.any { it.text.isEmpty() }) return
        val content = editTexts.joinToString("") { it.text.toString() }
        listeners.forEach { it.complete(content) }
    }
}
