package base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.solnevik.bodiihealth.R

/**
 * Base of the app's centre dialogs. Subclasses set their content from a view binding in their own
 * onCreate, between onPreCreate and initView; getLayoutId() is then 0. The window size, gravity,
 * dim and animation come from the getters below and are applied in onStart, once the content
 * exists.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView(savedInstanceState)
    }

    /**
     * Runs before the content view is set: no title bar and a transparent window background, so
     * the layout draws its own card.
     */
    open fun onPreCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStart() {
        super.onStart()
        val window = window ?: return
        window.setWindowAnimations(getWindowAnimations())
        val attributes = window.attributes
        attributes.width = getDialogWidth()
        attributes.height = getDialogHeight()
        attributes.gravity = getDialogGravity()
        attributes.dimAmount = getDimAmount()
        window.attributes = attributes
    }

    abstract fun initView(savedInstanceState: Bundle?)
    open fun getLayoutId(): Int = 0
    open fun getDialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    open fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    open fun getDialogGravity(): Int = Gravity.CENTER
    open fun getDimAmount(): Float = 0.5f
    open fun getWindowAnimations(): Int = R.style.NiceCenterDialogAnim
}
