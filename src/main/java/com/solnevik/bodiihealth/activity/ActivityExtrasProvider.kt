/*
 * Produces ViewModel CreationExtras on demand. A non-null extrasProducer wins; without one, it
 * falls back to the activity's defaultViewModelCreationExtras, looked up at invoke time rather
 * than at construction.
 */
package com.solnevik.bodiihealth.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityExtrasProvider(
  private val extrasProducer: Function0<CreationExtras>?,
  private val activity: ComponentActivity,
) : Function0<CreationExtras> {
  public override fun invoke(): CreationExtras {
    var extras: CreationExtras?
    if (this.extrasProducer != null) {
      extras = this.extrasProducer.invoke()
    } else {
      extras = null
    }

    return extras ?: activity.defaultViewModelCreationExtras
  }
}
