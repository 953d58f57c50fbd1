/*
 * Dialog whose content is the inflated binding, set up once in init before any show.
 */
package me.simple.nm

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import me.simple.nm.databinding.DialogLoadingBinding

/**
 * Loading dialog showing the dialog_loading layout (a Lottie loading view) on a transparent
 * window; a tap outside does not close it.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    /**
     * Public so callers can reach the layout's views after construction.
     */
    val binding: DialogLoadingBinding = DialogLoadingBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        // Removes the default dialog frame, so only the layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
