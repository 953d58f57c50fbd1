// Stand-in for the hi-dhl ViewBinding delegates (com.hi-dhl:binding), which no registry serves:
// a small working replacement holding only what the app calls.
package com.hi.dhl.binding.viewbind

import android.app.Dialog
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Inflates the binding on first read through its static inflate(LayoutInflater), with the
 * dialog's own inflater, and keeps it. The dialog still sets binding.root as its content view.
 */
class DialogViewBinding<T : ViewBinding>(private val classes: Class<T>) : ReadOnlyProperty<Dialog, T> {
    private var viewBinding: T? = null

    override fun getValue(thisRef: Dialog, property: KProperty<*>): T {
        return viewBinding ?: classes.cast(
            classes.getMethod("inflate", LayoutInflater::class.java).invoke(null, thisRef.layoutInflater)
        )!!.also { viewBinding = it }
    }
}
