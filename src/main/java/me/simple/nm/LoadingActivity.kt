/*
 * Gives subclasses one lazily built LoadingDialog per activity; showing the dialog creates it on
 * demand.
 */
package me.simple.nm

import androidx.appcompat.app.AppCompatActivity

/**
 * Base activity owning one loading dialog, created on first use.
 */
abstract class LoadingActivity : AppCompatActivity() {

    private val dialogLazy = lazy { LoadingDialog(this) }

    fun getDialog(): LoadingDialog {
        return dialogLazy.value
    }

    fun showDialog() {
        getDialog().show()
    }

    /**
     * Does nothing when the dialog was never created.
     */
    fun dismissDialog() {
        // Checking isInitialized keeps dismiss from building a dialog just to close it.
        if (dialogLazy.isInitialized()) {
            getDialog().dismiss()
        }
    }
}
