/*
 * Activity base class that shows the binding's root as its content and launches coroutines that
 * report failures and dismiss the loading dialog when they end.
 */
package me.simple.nm

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class NiceActivity<VB : ViewBinding> : CommonNiceActivity<VB>() {

    override fun initView() {
        setContentView(binding.root)
    }

    fun launch(
        onError: (Exception) -> Unit = {

        },
        block: suspend () -> Unit
    ): Job {
        // The job is tied to lifecycleScope, so it is cancelled on destroy. The resulting
        // CancellationException is an Exception and also reaches onError. The finally block
        // dismisses the dialog on every outcome.
        return lifecycleScope.launch {
            try {
                block.invoke()
            } catch (e: Exception) {
                onError.invoke(e)
                e.printStackTrace()
            } finally {
                dismissDialog()
            }
        }
    }

}
