/*
 * A success dialog with one confirm button, which runs onConfirm and then dismisses the dialog.
 * Back presses and outside touches cannot close it, so the button is the only way out.
 * Launcher.show builds the dialog and shows it.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogMembershipSuccessBinding
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import base.BaseDialog as BaseSimpleDialog

class MembershipSuccessDialog(context: Context, val onConfirm: (() -> Unit)? = null) :
    BaseSimpleDialog(context) {

    companion object Launcher {
        fun show(context: Context, confirmCall: () -> Unit) {
            MembershipSuccessDialog(context, confirmCall).show()
        }
    }

    val binding: DialogMembershipSuccessBinding by DialogViewBinding(DialogMembershipSuccessBinding::class.java)

    /**
     * 设置确定按钮
     */
    private fun setupConfirmButton() {
        binding.btnConfirm.setThrottledClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            onConfirm?.invoke()
            dismiss()
        }
    }

    override fun getLayoutId(): Int =  0

    override fun initView(savedInstanceState: Bundle?) {
        setupConfirmButton()
    }
    override fun getDialogWidth() = ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.dp_32)
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        // Both are set after the content, so only the confirm button closes the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
