/*
 * Base for bottom-sheet dialogs that, each time the dialog starts, applies window settings from
 * overridable getters and forces the sheet into a full-height, transparent, expanded state.
 * Subclasses must implement setupView and getLayoutId. Width, height, gravity, dim amount, window
 * animation and soft-input behaviour have defaults that subclasses can override. A sheet callback
 * lowers the dim as the sheet slides down and dismisses the dialog once the sheet is hidden.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnevik.bodiihealth.helper.PlanLogger
import me.simple.nicedialog.R

abstract class BaseBottomSheetDialog : BottomSheetDialog {

    constructor(context: Context) : super(context, R.style.NiceBottomDialogAnim)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun onStart() {
        super.onStart()
        // Without a window there is nothing to style, so the rest of the setup is skipped.
        val window = window ?: return
        window.setWindowAnimations(getWindowAnimations())
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(Color.TRANSPARENT)

        // This is opt-in: when true, the soft keyboard is requested visible on open, and the
        // default of false leaves the input mode unchanged.
        if (shouldAdjustResize()) {
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
        val attributes = window.attributes
        attributes.width = getWidth()
        attributes.height = getHeight()
        attributes.dimAmount = getDimAmount()
        attributes.gravity = getGravity()
        window.setAttributes(attributes)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false)
        }
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        // Material's sheet container is made transparent and MATCH_PARENT high, so only the
        // content's own background shows and the container fills the height.
        val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams

            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Skipping the collapsed state means a downward drag goes straight from expanded to
            // hidden.
            sheetBehavior.setSkipCollapsed(true)
            sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                // slideOffset runs from -1 when hidden through 0 when collapsed to 1 when
                // expanded, so the dim is scaled by (offset+1)/2: with the default 0.5 it is 0.5
                // at 1, 0.25 at 0 and 0 at -1.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    PlanLogger.logMessage("slideOffset:${slideOffset}")
                    // Fade the dim out as the sheet slides down
                    window.setDimAmount((slideOffset +1f) / 2 * getDimAmount())
                }
            })
        }
    }

    open fun shouldAdjustResize(): Boolean {
        return false
    }

    abstract fun setupView(savedInstanceState: Bundle?)
    open fun beforeContentView(savedInstanceState: Bundle?) {}
    open fun getWindowAnimations(): Int = R.style.NiceBottomDialogAnim
    open fun getDimAmount(): Float = 0.5f
    open fun getGravity(): Int = Gravity.BOTTOM
    open fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    abstract fun getLayoutId(): Int
    open fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

}
