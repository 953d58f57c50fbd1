/*
 * Returns the activity's defaultViewModelProviderFactory, read at call time, as a zero-argument
 * producer for ViewModel creation.
 */
package com.solnevik.bodiihealth.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class AccountFactoryProvider(
  private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
  public override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
