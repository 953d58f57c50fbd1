/*
 * Shows a dialog where the user types a food name and a gram weight, sends them to a
 * nutrition-analysis endpoint and passes the result back through onEstimateClick. The estimate
 * button first validates the input. startLoading then locks the form and shows a loading overlay
 * while analyseFood runs the request in a lifecycle-bound coroutine. A success or an error
 * response closes the dialog, but a thrown exception runs fadeOutLoading, which restores the
 * editable form. While the loading container is visible, dismiss and back press are refused, so
 * every closing path must hide it first.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AiFoodBean
import com.solnevik.bodiihealth.databinding.DialogAddFoodLayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import com.solnevik.bodiihealth.ktx.hideView
import com.solnevik.bodiihealth.ktx.showView
import base.BaseDialog

// "添加食物" 弹窗
class AddFoodDialog(
    val ctx: NiceActivity<*>,
    private val onEstimateClick: (AiFoodBean) -> Unit
) : BaseDialog(ctx) {
    
    /**
     * The binding is inflated for this dialog, and onCreate installs binding.root as the content.
     */
    private val binding: DialogAddFoodLayoutBinding by DialogViewBinding(DialogAddFoodLayoutBinding::class.java)
    
    /**
     * Returns 0 because onCreate sets the content view from the binding rather than from a layout
     * id.
     */
    override fun getLayoutId(): Int = 0
    
    override fun initView(savedInstanceState: Bundle?) {
        // 点击根布局关闭弹窗
        binding.rootLayout.handleThrottledClick {
            dismiss()
        }
        
        // 点击内容区域不关闭弹窗
        binding.contentLayout.handleThrottledClick {
            // 空操作
        }
        
        // 自动弹出键盘
        Handler(Looper.getMainLooper()).postDelayed({
            // The 200 ms delay lets the dialog window show before the food field takes focus and
            // the keyboard opens.
            binding.etFoodInput.requestFocus()
            KeyboardUtils.showSoftInput()
        }, 200)
        
        // 关闭按钮
        binding.ivClose.handleThrottledClick {
            dismiss()
        }
        
        // 估算卡路里按钮
        binding.btnEstimateCalories.handleThrottledClick {
            // The click is recorded with a fixed event label before validation, so rejected
            // attempts are counted too.
            AnalyticsTracker.trackUiClick("\u6dfb\u52a0\u98df\u7269\u5f39\u7a97-\u4f30\u7b97\u70ed\u91cf\u6309\u94ae")
            val foodName = binding.etFoodInput.text.toString().trim()
            val weight = binding.etWeightInput.text.toString().trim()
            
            // Checks run in order, so only the first failing rule shows a toast. Both fields empty
            // gives empty_ and an empty name gives input_food_name. A weight that is blank,
            // non-numeric, zero or negative gives input_food_weight; for example, "abc" becomes 0
            // through toIntOrNull.
            when {
                foodName.isEmpty() && weight.isEmpty() -> {
                    ToastHelper.showShort(context.getString(R.string.empty_))
                }
                foodName.isEmpty() -> {
                    ToastHelper.showShort(context.getString(R.string.input_food_name))
                }
                (weight.toIntOrNull() ?: 0) <= 0 -> {
                    ToastHelper.showShort(context.getString(R.string.input_food_weight))
                }
                else -> {
                    if (foodName.isNotEmpty() && weight.isNotEmpty()) {
                        startLoading()
                        // toInt() cannot throw here because the branch above proved the weight
                        // parses to a positive int. For "apple" and "150" this calls
                        // analyseFood("apple", 150).
                        analyseFood(foodName, weight.toInt())
                    }
                }
            }
        }
    }

    /**
     * Makes the form read-only. The trimmed inputs are copied into text views that replace the
     * edit fields, and the button is greyed and disabled to block a second request. The loading
     * overlay then fades in from alpha 0 over 200 ms.
     */
    fun startLoading() {
        val foodInput = binding.etFoodInput
        val weightInput = binding.etWeightInput

        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(foodInput.windowToken, 0)

        val foodName = foodInput.text.toString().trim()
        val weight = weightInput.text.toString().trim()
        binding.foodValueTv.text = foodName
        binding.weightValueTv.text = weight.toString()

        // 隐藏输入框,显示文本框
        hideView(binding.etFoodInput)
        hideView(binding.etWeightInput)
        showView(binding.foodValueTv)
        showView(binding.weightValueTv)

        // 禁用按钮并改变样式
        binding.btnEstimateCalories.setBackgroundResource(R.drawable.shape_e1e1e1_rd18)
        binding.btnEstimateCalories.setTextColor(ContextCompat.getColor(ctx, android.R.color.darker_gray))
        binding.btnEstimateCalories.isEnabled = false

        // 显示 loading 布局
        binding.loadingContainer.alpha = 0f
        showView(binding.loadingContainer)

        // Clearing the listener drops the end callback that fadeOutLoading may have left on this
        // view's animator. Otherwise that callback would re-enable the form when this fade-in
        // ends.
        binding.loadingContainer.animate()
            .alpha(1f)
            .setDuration(200)
            .setListener(null)
            .start()
    }

    fun analyseFood(foodName: String, weight: Int) {

        // A thrown exception lands here instead of closing the dialog. The error is reported, and
        // fadeOutLoading puts the inputs back so the user can retry.
        val exceptionHandler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                NetHelper.handleError(exception)
                fadeOutLoading()
            }
        }
        ctx.launchTiedToLifecycle(exceptionHandler) {

            val resp = withContext(Dispatchers.IO) {
                // The request body carries the name, the integer weight and the unit taken from
                // the _g_ string resource.
                NetHelper.apiService.analyseFood(
                    //description=要分析的食物名字,intakeSize=摄入数量,intakeSizeUnit=摄入数量单位
                    mapOf("description" to foodName, "intakeSize" to weight, "intakeSizeUnit" to context.getString(R.string._g_))
                )
            }
            // The overlay is hidden at once, without fading, because dismiss below refuses to
            // close while it is visible.
            hideView(binding.loadingContainer)
            if (resp.isSuccessful()) {
                 // Fields missing from the response default to 0 or an empty string.
                 onEstimateClick.invoke(
                     AiFoodBean(
                         ArrayList(), -1, null, null,
                         (resp.data?.carbs ?: 0).toDouble(),
                         (resp.data?.calorie ?: 0).toInt(),
                         (resp.data?.fat ?: 0).toDouble(),
                         0f, "",
                         resp.data?.intakeSize ?: 0,
                         resp.data?.intakeSizeUnit ?: "",
                         "",
                         resp.data?.description ?: "",
                         (resp.data?.protein ?: 0).toDouble(),
                         "", "", "", true
                     )
                 )
                 dismiss()
            } else {
                // An unsuccessful response shows its message and closes the dialog, unlike a
                // thrown exception.
                ToastHelper.showShort(resp.msg)
                dismiss()
            }
        }
    }

    private fun fadeOutLoading() {
        binding.loadingContainer.animate()
            .alpha(0f)
            .setDuration(200)
            .setListener(object : android.animation.AnimatorListenerAdapter() {
                // The edit fields were never cleared, so they reappear holding the text the user
                // submitted.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    hideView(binding.loadingContainer)

                    binding.btnEstimateCalories.setBackgroundResource(R.drawable.shape_d2e978_rd_18)
                    binding.btnEstimateCalories.setTextColor(
                        ContextCompat.getColor(ctx, R.color.black)
                    )
                    binding.btnEstimateCalories.isEnabled = true

                    hideView(binding.foodValueTv)
                    hideView(binding.weightValueTv)
                    showView(binding.etFoodInput)
                    showView(binding.etWeightInput)
                }
            })
            .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        // The content must be set before initView, which reaches into the binding's views.
        setContentView(binding.root)
        initView(savedInstanceState)
    }
    
    override fun onBackPressed() {
        if (binding.loadingContainer.visibility == View.VISIBLE) {
            ToastHelper.showShort(context.getString(R.string.do_not_close_add_food))
            return
        }
        super.onBackPressed()
    }

    override fun dismiss() {
        if (binding.loadingContainer.visibility == View.VISIBLE) {
            ToastHelper.showShort(context.getString(R.string.do_not_close_add_food))
            return
        }
        // 关闭时隐藏键盘
        val focusedView = currentFocus
        // Edit fields are TextView subclasses, so this closes the keyboard they opened before the
        // window goes away.
        if (focusedView is TextView) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
        super.dismiss()
    }
}
