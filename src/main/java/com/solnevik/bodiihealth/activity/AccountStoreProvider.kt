/*
 * Returns the activity's ViewModelStore on each call, as a zero-argument producer for ViewModel
 * creation.
 */
package com.solnevik.bodiihealth.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class AccountStoreProvider(
  private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = activity.viewModelStore
}
