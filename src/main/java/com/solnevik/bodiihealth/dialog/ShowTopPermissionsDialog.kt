/*
 * Shows a non-cancellable dialog with a title and a message that explain why a permission is being
 * requested. The companion factories build an instance for camera, microphone or storage from
 * string resources but do not show it. onCreate sets the binding root as the content, and then
 * initView copies the title and message into their text views.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogShowTopPermissionsBinding
import base.CoinBaseDialog

/**
 * title and message default to empty strings, so an instance built directly shows blank text
 * unless both are passed.
 */
class ShowTopPermissionsDialog(
    ctx: Context,
    val title: String = "",
    val message: String = "",
) : CoinBaseDialog(ctx) {

    private val tag: String = "ShowTopPermissionsDialog"

    val binding by DialogViewBinding(DialogShowTopPermissionsBinding::class.java)

    private fun bindViews() {
       binding.apply {
           tvTitle.text = title
           tvMessage.text = message
        }
    }


    private fun initBinding() {
        binding
    }
    override fun initView(savedInstanceState: Bundle?) {
        bindViews()
        initBinding()
    }

    override fun getLayoutId(): Int = 0

    /**
     * Back presses and outside taps are disabled, and this class never calls dismiss, so whoever
     * shows the dialog must close it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    companion object {
        /**
         * Each factory only constructs the dialog, and the caller decides when to call show and
         * when to dismiss.
         */
        fun createCameraPermissionDialog(context: Context): ShowTopPermissionsDialog {
            val title = context.getString(R.string.camera_permission_desc)
            val message = context.getString(R.string.camera_permission_desc_detail)
            return ShowTopPermissionsDialog(context, title, message )
        }

        fun createMicrophonePermissionDialog(context: Context): ShowTopPermissionsDialog {
            val title = context.getString(R.string.micro_phone_permission_desc)
            val message = context.getString(R.string.micro_permission_desc_detail)
            return ShowTopPermissionsDialog(context, title, message )
        }

        fun createStoragePermissionDialog(context: Context): ShowTopPermissionsDialog {
            val title =context.getString(R.string.storage_permission_desc)
            val message = context.getString(R.string.storage_permission_desc_detail)
            return ShowTopPermissionsDialog(context, title, message)
        }
    }
}
