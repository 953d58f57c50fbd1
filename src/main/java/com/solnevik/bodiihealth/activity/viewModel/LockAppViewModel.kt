/*
 * Loads the installed apps on the IO dispatcher into a list the ViewModel keeps, then runs an
 * optional callback to signal that the list is filled.
 */
package com.solnevik.bodiihealth.activity.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.bodiihealth.helper.AppInfo
import com.solnevik.bodiihealth.helper.AppListHelper
import com.solnevik.bodiihealth.ktx.launchInScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LockAppViewModel : ViewModel() {

    val appList = mutableListOf<AppInfo>()

    fun loadApp(context: Context, call: (() -> Unit)? = null) {
        viewModelScope.launchInScope {
            val appList = withContext(Dispatchers.IO) {
                AppListHelper.getInstalledApps(context)
            }
            // Clearing first makes each load replace the list instead of appending duplicates.
            this@LockAppViewModel.appList.clear()
            this@LockAppViewModel.appList.addAll(appList)
            call?.invoke()
        }
    }
}
