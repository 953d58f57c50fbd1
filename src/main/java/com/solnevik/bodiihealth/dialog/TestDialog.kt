/*
 * Minimal bottom sheet whose content comes from a view binding; tapping the root layout dismisses
 * it through a throttled click listener.
 */
package com.solnevik.bodiihealth.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.databinding.DialogTestLayoutBinding
import me.simple.nm.NiceActivity
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as onClick

class TestDialog(val ctx: NiceActivity<*>) : BaseBottomSheetDialog(ctx) {

    val binding by DialogViewBinding(DialogTestLayoutBinding::class.java)

    override fun setupView(savedInstanceState: Bundle?) {
        binding.rootLayout.onClick {
            dismiss()
        }

    }

    /**
     * Returns 0 because the content is set from the binding, not from a layout id.
     */
    override fun getLayoutId(): Int = 0

    /**
     * setContentView must come before setupView, whose click listener targets views inside
     * binding.root.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.setStatusBarColor(Color.TRANSPARENT)
        beforeContentView(savedInstanceState)
        setContentView(binding.root)
        setupView(savedInstanceState)
    }
}
