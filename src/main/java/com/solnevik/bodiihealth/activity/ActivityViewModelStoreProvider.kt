/*
 * Function object returning the activity's ViewModelStore, looked up on each invocation rather
 * than at construction.
 */
package com.solnevik.bodiihealth.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
