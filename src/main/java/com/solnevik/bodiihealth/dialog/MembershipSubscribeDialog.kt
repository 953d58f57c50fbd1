/*
 * Presents a membership purchase sheet offering two payment buttons behind an agreement checkbox.
 * showWithAgreement opens it with the caller's agreement state, and the checkbox reports each
 * change back through syncAgree. A payment tap goes through subscribe, which pays at once only if
 * the box is ticked, otherwise after the user accepts a separate agreement dialog. Leaving by a
 * close control also finishes the hosting activity, while a tap on the backdrop only closes the
 * sheet.
 */
package com.solnevik.bodiihealth.dialog

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogMembershipSubscribeBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setOnThrottledClickListener
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import me.simple.nm.LoadingActivity
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setOnClick
import com.solnevik.bodiihealth.ktx.visible
import base.BaseDialog

/**
 * 会员开通充值弹窗
 */
class MembershipSubscribeDialog(
    context: LoadingActivity,
    private val onSubscribeClick: (Int) -> Unit,
    private val syncAgree: (Boolean) -> Unit
) : BaseDialog(context) {

    /**
     * Kept as LoadingActivity so the close buttons can finish it and the agreement dialog and web
     * page have an activity to start from.
     */
    private val activity: LoadingActivity = context

    val binding: DialogMembershipSubscribeBinding by DialogViewBinding(DialogMembershipSubscribeBinding::class.java)

    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view comes from the binding, so getLayoutId() stays 0 and the root is set here
        // between onPreCreate and initView.
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupViews()
        bindPrivacyLink()
    }

    fun showWithAgreement(agreed: Boolean) {
        show()
        AnalyticsTracker.track("会员挽留弹窗")
        // Runs after show(), so the checked-change listener from setupViews is already attached
        // and syncAgree fires if this changes the box's state.
        binding.checkBox.isChecked = agreed
    }

    /**
     * type is 1 from the Alipay button and 2 from the WeChat button; the value is passed through
     * unchanged to onSubscribeClick.
     */
    fun subscribe(type: Int) {
        if (binding.checkBox.isChecked) {
            onSubscribeClick.invoke(type)
        } else {
            // Ask for agreement first; agreeing ticks the box and continues the subscription
            CommonDialog.showMembershipAgreementDialog(activity) {
                // Ticking the box here also fires the checked-change listener, so syncAgree(true)
                // runs before the subscription callback.
                binding.checkBox.isChecked = true
                onSubscribeClick.invoke(type)
            }
        }
    }

    private fun bindPrivacyLink() {
        binding.privacyTv.setOnThrottledClickListener {
            SimpleWebViewActivity.launch(activity, AppConfig.membershipTermsUrl)
        }
    }

    private fun setupViews() {
        // The flag picks which close control is visible; only one of closeTv and ivClose is shown.
        if (AppConfig.testFlag == "3301") {
            // A rounded black40 background with dp_8 corners, built in code for the text close
            // button.
            val drawable = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(activity.getColor(R.color.black40)))
                val radius = activity.resources.getDimensionPixelSize(R.dimen.dp_8)
                cornerRadius = radius.toFloat()
            }
            binding.closeTv.apply {
                background = drawable
            }
            binding.closeTv.visible()
            binding.ivClose.gone()
        } else {
            binding.closeTv.gone()
            binding.ivClose.visible()
        }

        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            syncAgree.invoke(isChecked)
        }

        // Tapping outside the content only closes the dialog, unlike the close controls below,
        // which also end the activity.
        binding.rootLayout.setOnThrottledClickListener {
            dismiss()
        }
        // Swallow clicks on the content so they don't reach the root's dismiss handler
        binding.contentLayout.setOnClick {
        }
        binding.ivClose.setOnThrottledClickListener {
            // dismiss comes before finish so the dialog isn't still attached when its activity
            // goes away.
            dismiss()
            activity.finish()
        }
        binding.closeTv.setOnThrottledClickListener {
            dismiss()
            activity.finish()
        }
        binding.btnAlipay.setOnThrottledClickListener {
            subscribe(1)
        }
        binding.btnWechat.setOnThrottledClickListener {
            subscribe(2)
        }
    }
}
