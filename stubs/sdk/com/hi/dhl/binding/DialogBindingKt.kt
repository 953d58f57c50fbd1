// Stand-in for the hi-dhl ViewBinding delegates (com.hi-dhl:binding), which no registry serves:
// the Dialog extensions the app calls, both handing on to DialogViewBinding.
package com.hi.dhl.binding

import android.app.Dialog
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding

inline fun <reified T : ViewBinding> Dialog.viewbind() = DialogViewBinding(T::class.java)

inline fun <reified T : ViewBinding> Dialog.binding() = DialogViewBinding(T::class.java)
