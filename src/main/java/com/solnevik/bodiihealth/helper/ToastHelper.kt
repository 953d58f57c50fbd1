/*
 * Shows toasts through ToastUtils, preferring an inflated custom layout that holds the message.
 * The toast is centered and shifted down by a sixth of the screen height. If inflation fails, it
 * falls back to ToastUtils' plain toast, styled once and tracked by the shared initialized flag.
 * The show methods drop null or empty messages before showToast runs.
 */
package com.solnevik.bodiihealth.helper

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R

object ToastHelper {
    /**
     * Exposed as a plain static field to Java. It is set only on the fallback path, after
     * initToastStyle runs.
     */
    @JvmField
    var initialized = false

    /**
     * 动态view
     */
    fun createToastView(msg: String): View? {
        return try {
            val context = App.getContext()
            // Inflated with no parent. Any failure here returns null and sends showToast to the
            // fallback.
            val layout = LayoutInflater.from(context).inflate(R.layout.layout_toast_helper, null)
            layout.findViewById<TextView>(R.id.tv_toast_helper).text = msg
            layout
        } catch (e: Exception) {
            null
        }
    }

    fun initToastStyle() {
        // Example: on a 2400-pixel-tall screen the vertical offset is 400.
        ToastUtils.make()
            .setBgResource(R.drawable.icon_toast_helper)
            .setGravity(Gravity.CENTER, 0, ScreenUtils.getScreenHeight() / 6)
    }

    fun showShort(msg: String?) {
        if (msg.isNullOrEmpty()) {
            return
        }
        showToast(msg, false)
    }

    fun showShortResource(@StringRes id: Int) {
        showShort(App.getContext().getString(id))
    }

    fun showLong(msg: String?) {
        if (msg.isNullOrEmpty()) {
            return
        }
        showToast(msg, true)
    }

    /**
     * Called directly, this does not filter empty messages.
     */
    fun showToast(msg: String, isLong: Boolean) {
        val toastView = createToastView(msg)
        if (toastView != null) {
            ToastUtils.make()
                .setDurationIsLong(isLong)
                .setGravity(Gravity.CENTER, 0, ScreenUtils.getScreenHeight() / 6)
                .show(toastView)
            // Returning here leaves initialized unchanged.
            return
        }
        if (!initialized) {
            initToastStyle()
            initialized = true
        }
        if (isLong) {
            ToastUtils.showLong(msg)
        } else {
            ToastUtils.showShort(msg)
        }
    }

    /**
     * Does the same as showShortResource.
     */
    fun showShortRes(@StringRes resId: Int) {
        showShort(App.getContext().getString(resId))
    }
}
