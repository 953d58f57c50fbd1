/*
 * Provides the shared add-sport dialog flow: subclasses supply the views, initView wires input
 * hints, cancel and confirm, and confirm runs submit, which checks the name, time and calorie
 * fields before calling saveRecord. saveRecord checks VIP status and free quota, builds a summary
 * text and passes both the raw fields and the summary to submitRecord. The default submitRecord
 * calls deliverMessage, which invokes onConfirm and dismisses. While panelView is visible, submit
 * does nothing and back is blocked, and show focuses the name field after a short delay.
 */
package com.solnevik.bodiihealth.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import me.simple.nm.NiceActivity
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible
import base.BaseDialog

/**
 * 文件描述：添加运动弹窗公共基类
 */
abstract class BaseRecordSportDialog(
    val ctx: NiceActivity<*>,
    val freeQuota: Int,
    private val onConfirm: ((String) -> Unit)? = null
) : BaseDialog(ctx) {

    /** 子类提供的视图 */
    abstract val contentView: View

    /** 输入框与按钮视图交给子类提供 */
    abstract val closeView: View
    abstract val headerView: View
    abstract val dividerView: View
    abstract val nameInput: EditText
    abstract val timeInput: EditText
    abstract val hotInput: EditText
    /**
     * While this panel is visible, submit ignores confirm taps and onBackPressed shows a toast
     * instead of closing; showPanel and hidePanel fade it in and out.
     */
    abstract val panelView: View
    abstract val cancelView: View
    abstract val confirmView: TextView

    /** 子类可在此注册额外逻辑 */
    open fun onSetup(savedInstanceState: Bundle?) = Unit

    /** 回调摘要文本并关闭弹窗 */
    open fun deliverMessage(message: String) {
        // onConfirm is optional; when it is null nothing is reported but the dialog still closes,
        // and submit then also requires a calorie value.
        onConfirm?.invoke(message)
        dismiss()
    }

    /** 由子类决定具体数据结构，完成提交后回调摘要文本 */
    open fun submitRecord(sportName: String, sportTime: String, hotValue:String, message: String) {
        // The default ignores the raw fields and only delivers the message; an override that does
        // not call super must call deliverMessage or dismiss itself for the dialog to close.
        deliverMessage(message)
    }

    /** 初始化监听、交互 */
    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker.trackUiLaunch("记运动-添加运动弹窗")
        listOf(closeView).forEach { view ->
            view.setThrottledClickListener {}
        }
        bindTextWatchers()
        listOf(cancelView).forEach { view ->
            view.setThrottledClickListener {
                dismiss()
            }
        }
        confirmView.setThrottledClickListener {
            submit()
        }
        // Touching outside does not cancel, so the dialog closes only through cancel, back, or a
        // delivered confirm.
        setCanceledOnTouchOutside(false)
        // onSetup runs last, after the base listeners are attached, so subclass code can add to
        // them or replace them.
        onSetup(savedInstanceState)
    }

    /** 校验输入后提交记录 */
    fun submit() {
        if (panelView.visibility != View.VISIBLE) {
            val name = nameInput.text.toString().trim()
            val timeValue = timeInput.text.toString().trim()
            val hotValue = hotInput.text.toString().trim()
            // hasHot is true only for a parsable non-zero number: "120" gives true, while "", "0"
            // or "abc" give false; it only changes the analytics label.
            val hasHot = hotValue.isNotEmpty() && (hotValue.toIntOrNull() ?: 0) != 0
            AnalyticsTracker.trackUiClick("记运动-添加运动弹窗-确认按钮", if (hasHot) "有热量" else "无热量")
            // Checks run in order and stop at the first failure: name and time both empty, then
            // name empty, then time not a positive integer ("0", "-5" and "1.5" all fail).
            if (name.isEmpty() && timeValue.isEmpty()) {
                ToastHelper.showShort(context.getString(R.string.sport_record_empty_))
                return
            }
            if (name.isEmpty()) {
                ToastHelper.showShort(context.getString(R.string.input_sport_name))
                return
            }
            if ((timeValue.toIntOrNull() ?: 0) <= 0) {
                ToastHelper.showShort(context.getString(R.string.input_sport_time))
                return
            }
            // A calorie value that parses to zero, such as "0" or "00", is rejected; an empty one
            // passes this check.
            if (hotValue.isNotEmpty() && hotValue.toIntOrNull() == 0){
                ToastHelper.showShort(context.getString(R.string.zero_hot_value))
                return
            }
            // Without an onConfirm callback a calorie value is mandatory, and the zero-calorie
            // message is reused for it.
            if (onConfirm == null && hotValue.isEmpty()){
                ToastHelper.showShort(context.getString(R.string.zero_hot_value))
                return
            }
            saveRecord(name, timeValue, hotValue)
        }
    }

    /**
     * Hides the soft keyboard before closing when the focused view is a text field (EditText is a
     * TextView), so the keyboard does not stay up over the activity.
     */
    override fun dismiss() {
        val focusView = currentFocus
        if (focusView is TextView) {
            val imm = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focusView.windowToken, 0)
        }
        super.dismiss()
    }

    /**
     * Each field shows its example hint only while empty and clears it once text is typed; the
     * hint is recomputed after every edit.
     */
    fun bindTextWatchers() {
        nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                nameInput.hint = if (s.isNullOrEmpty()) context.getString(R.string.forexample_) else ""
            }
        })
        timeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                timeInput.hint = if (s.isNullOrEmpty()) context.getString(R.string.weight_hint) else ""
            }
        })
        hotInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                hotInput.hint = if (s.isNullOrEmpty()) context.getString(R.string.hot_example) else ""
            }
        })
    }

    /**
     * With name "Run", time "30" and hot "200", the first string is formatted with Run and 30 and
     * then nested as the first argument of the consume string together with 200; an empty hot
     * value leaves the first string unchanged.
     */
    open fun buildSummary(sportName: String, sportTime: String, hotValue: String): String {
        var summary = context.getString(R.string.i_sport_time,sportName,sportTime)
        if (hotValue.isNotEmpty()){
            summary = context.getString(R.string.consume_,summary,hotValue)
        }
        return summary
    }

    private fun focusNameAndShowKeyboard() {
        // 聚焦到输入框
        nameInput.requestFocus()

        // 主动弹出输入法
        KeyboardUtils.showSoftInput(nameInput)
    }

    fun showPanel() {
        val inputService = ctx
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // 隐藏键盘
        inputService.hideSoftInputFromWindow(nameInput.windowToken, 0)
        // 面板
        panelView.alpha = 0f
        panelView.visible()
        // setListener(null) clears the listener that hidePanel leaves on the view's reused
        // animator, so a fade-in started during a fade-out does not end with gone().
        panelView.animate().alpha(1f).setDuration(200).setListener(null).start()
    }

    fun hidePanel() {
        // The panel stays visible until the 200 ms fade ends, so submit and back remain blocked
        // during the fade.
        panelView.animate().alpha(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                panelView.gone()
            }
        }).start()
    }

    fun closePanel() {
        hidePanel()
    }

    override fun onBackPressed() {
        // Back is swallowed with a toast while the panel shows; the outside-touch cancel is
        // already disabled in initView.
        if (panelView.visibility == View.VISIBLE) {
            ToastHelper.showShort(context.getString(R.string.do_not_close_add_food))
            return
        }
        super.onBackPressed()
    }

    override fun show() {
        super.show()
        //聚焦到输入框 并拉起键盘
        runCatching {
            // The focus request is posted 200 ms after show so the window is attached before the
            // keyboard is requested; an exception thrown while posting is logged instead of
            // propagating.
            nameInput.postDelayed({
                focusNameAndShowKeyboard()
            }, 200)
        }.onFailure {
            AnalyticsTracker.logError(it)
        }
    }

    fun saveRecord(name: String, timeValue: String, hotValue: String) {
        // freeQuota is fixed at construction; a non-VIP user with zero or negative quota is sent
        // to the membership screen, nothing is submitted, and the dialog stays open.
        if (!UserHelper.isVip() && freeQuota <= 0) {
            MembershipActivity.launch(context, "聊天页面的记运动弹窗")
            return
        }
        // The summary is built before submitRecord, so subclasses receive both the raw fields and the
        // ready text.
        submitRecord(name, timeValue, hotValue, buildSummary(name, timeValue, hotValue))
    }
}
