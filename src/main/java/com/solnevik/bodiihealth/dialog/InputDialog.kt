/*
 * Collects one line of text in a modal dialog and reports it through callbacks. Constructor
 * parameters set the title, initial text, hint, length limit, button labels and whether empty
 * input is refused, and launch presets them for nickname editing. Back presses and outside touches
 * can't cancel it, so from the user's side only the two buttons close it. show and bindViews each
 * post a 200 ms delayed task to focus the field and open the keyboard, or to put the cursor after
 * the text. dismiss hides the keyboard before closing.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogInputBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.hi.dhl.binding.viewbind.DialogViewBinding
import base.BaseDialog

class InputDialog(ctx : Context,
                  val title : String = "",
                  val input : String = "",
                  val maxLength : Int = 15,
                  val inputHint : String = "",
                  val requireNonEmpty : Boolean = false,
                  val emptyTips : String = "",
                  val confirmLabel : String = StringUtils.getString(R.string.save_label),
                  val cancelLabel : String = StringUtils.getString(R.string.cancel_label),
                  val onConfirm : ((String) -> Unit)? = null,
                  val onCancel : (() -> Unit)? = null) : BaseDialog(ctx) {

    private val tag = "InputDialog"
    val binding by DialogViewBinding(DialogInputBinding::class.java)

    companion object {

        /** 启动一个输入框弹窗 */
        fun launch(context: Context, input: String, confirmCall: (String) -> Unit) {
            // Nickname-edit preset: up to 15 characters, empty input is refused with a toast, and
            // there is no cancel callback.
            InputDialog(context,
                title = "修改昵称",
                input = input,
                maxLength = 15,
                inputHint = "请输入要修改的昵称",
                requireNonEmpty = true,
                emptyTips = "Oops！名字不能为空哟",
                onConfirm = confirmCall
            ).show()
        }
    }

    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        // Both flags are set after initView, so back presses and outside touches leave the dialog
        // open.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindViews()
        bindButtons()
    }

    override fun show() {
        super.show()
        // Only the posting of the task is wrapped in runCatching. The 200 ms delay lets the dialog
        // window be shown before focus is requested and the keyboard opened.
        runCatching {
            binding.edtInput.postDelayed({ requestFocusAndShowKeyboard() }, 200)
        }.onFailure { AnalyticsTracker.logError(it) }
    }

    /** 关闭输入法再关闭弹窗 */
    override fun dismiss() {
        // The keyboard is hidden through the focused view's window token before the window goes
        // away. If focus is not on a TextView, the dialog closes without this step.
        val focus = currentFocus
        if (focus is TextView) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focus.windowToken, 0)
        }
        super.dismiss()
    }

    private fun bindViews() {
        binding.tvTitle.text = title
        binding.edtInput.setText(input)
        binding.edtInput.hint = inputHint
        // LengthFilter caps typed or pasted text at maxLength characters.
        binding.edtInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        binding.btnConfirm.text = confirmLabel
        binding.btnCancel.text = cancelLabel
        // This is deferred 200 ms like the focus request, and any failure inside moveCursorToEnd
        // is swallowed by its runCatching.
        binding.edtInput.postDelayed({ moveCursorToEnd() }, 200)
    }

    private fun moveCursorToEnd() {
        runCatching {
            val textLength: Int = binding.edtInput.text.length
            binding.edtInput.setSelection(textLength)
        }
    }

    private fun requestFocusAndShowKeyboard() {
        binding.edtInput.requestFocus()
        KeyboardUtils.showSoftInput(binding.edtInput)
    }

    private fun bindButtons() {
        // onCancel runs before dismiss, while the dialog is still showing.
        binding.btnCancel.setThrottledClickListener {
            onCancel?.invoke()
            dismiss()
        }
        binding.btnConfirm.setThrottledClickListener {
            val newValue = binding.edtInput.text.toString()
            // Only a zero-length string is refused, so whitespace-only text such as "  " passes.
            // On refusal the toast shows and the dialog stays open; otherwise onConfirm receives
            // the text before the dialog closes.
            if (requireNonEmpty && newValue.isEmpty()) {
                ToastHelper.showShort(emptyTips)
            } else {
                onConfirm?.invoke(newValue)
                dismiss()
            }
        }
    }
}
