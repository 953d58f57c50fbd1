/*
 * Turns a plain function into a lifecycle Observer whose identity is the wrapped function.
 * onChanged forwards each value. equals and hashCode use the delegate, so two wrappers around one
 * function instance compare equal.
 */
package com.solnevik.bodiihealth.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
  public override fun onChanged(value: T): Unit = function(value)

  public override fun getFunctionDelegate(): Function<*> = function

  public override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is
        FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()) true else
        false
  }

  public override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}
