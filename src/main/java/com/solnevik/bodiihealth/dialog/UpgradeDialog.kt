/*
 * Keeps the plan given to show(vip, agreed) and reports each exit through a callback after
 * dismissing. The dialog can't be cancelled, so only the get and close buttons close it. The terms
 * link opens a web page on top of it.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.beans.resp.Membership
import com.solnevik.bodiihealth.databinding.DialogMembershipUpdateBinding
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import base.BaseDialog

/**
 * 会员升级弹窗: offers one upgrade plan. The get button hands the plan to onPay (the page's
 * payment flow checks the agreement), the close button hands over to onExit, and the agreement
 * box is mirrored to the page through onAgreeChanged.
 */
class UpgradeDialog(
    private val ctx: Context,
    private val onPay: (Membership) -> Unit,
    private val onExit: () -> Unit,
    private val onAgreeChanged: (Boolean) -> Unit
) : BaseDialog(ctx) {

    val binding: DialogMembershipUpdateBinding by DialogViewBinding(DialogMembershipUpdateBinding::class.java)

    /**
     * Null until show(vip, agreed) runs; after a plain show() the get button only dismisses.
     */
    private var membership: Membership? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        // Back and outside touches are ignored, so every close passes through onPay or onExit,
        // apart from the get button when there is no plan.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onAgreeChanged.invoke(isChecked)
        }
        binding.privacyTv.setThrottledClickListener {
            SimpleWebViewActivity.launch(ctx, AppConfig.membershipTermsUrl)
        }
        binding.ivGet.setThrottledClickListener {
            dismiss()
            membership?.let { onPay.invoke(it) }
        }
        binding.ivClose.setThrottledClickListener {
            dismiss()
            onExit.invoke()
        }
    }

    /**
     * The views exist only after show(), so the plan's price and the agreement tick are set then.
     */
    fun show(vip: Membership, agreed: Boolean) {
        membership = vip
        show()
        binding.tvPrice.text = vip.getPriceStr()
        // This fires the listener from initView only when agreed differs from the box's current
        // state, and then echoes the value back through onAgreeChanged.
        binding.checkBox.isChecked = agreed
    }
}
