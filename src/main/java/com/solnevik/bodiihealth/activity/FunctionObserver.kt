package com.solnevik.bodiihealth.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer adapter around a lambda; equality follows the wrapped function so removeObserver can
 * match a new wrapper of the same lambda.
 */
private class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
  public override fun onChanged(value: Any?): Unit = function(value)

  public override fun getFunctionDelegate(): Function<*> = function

  /**
   * Two wrappers are equal only when the other side is also a FunctionAdapter holding an equal
   * delegate.
   */
  public override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is
      FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()) true else
      false

  /**
   * Hashes the delegate so hashCode stays consistent with equals.
   */
  public override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}
