/*
 * Base for MultiType binders whose holder is a BindingViewHolder. At runtime the ViewBinding type
 * argument is read from the generic superclass, and its static inflate(LayoutInflater, ViewGroup,
 * Boolean) is called. Subclasses therefore only declare the type arguments.
 */
package com.solnevik.bodiihealth.itemBinder.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewBinder
import java.lang.reflect.ParameterizedType

/**
 * MultiType item binder whose holder wraps a ViewBinding, inflated by reflection on the binding
 * type argument (the first ViewBinding class found walking up the superclasses).
 */
abstract class BaseItemBinder<T, VB : ViewBinding> : ItemViewBinder<T, BindingViewHolder<VB>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<VB> {
        @Suppress("UNCHECKED_CAST")
        return BindingViewHolder(inflateBinding(inflater, parent) as VB)
    }

    private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // The walk starts at the concrete class and goes up, because the binding type may be fixed
        // on an intermediate class. A superclass that leaves VB generic passes a TypeVariable, not
        // a Class, and is skipped.
        var clazz: Class<*>? = javaClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                val bindingClass = type.actualTypeArguments
                    .filterIsInstance<Class<*>>()
                    .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
                if (bindingClass != null) {
                    val method = bindingClass.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    // The receiver is null because inflate is static; attachToParent is false
                    // because RecyclerView adds the item view itself.
                    return method.invoke(null, inflater, parent, false) as ViewBinding
                }
            }
            clazz = clazz.superclass
        }
        // Reached when no class in the chain names a concrete ViewBinding type.
        throw IllegalStateException("No ViewBinding type argument on ${javaClass.name}")
    }
}
