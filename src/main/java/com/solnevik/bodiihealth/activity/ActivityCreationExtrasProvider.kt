/*
 * Supplies ViewModel creation extras for an activity, using the caller's producer when given and
 * otherwise the activity's defaults.
 */
package com.solnevik.bodiihealth.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer falls back to defaults.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
