package com.solnevik.bodiihealth.activity.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the report request on the IO dispatcher and keeps no result.
 */
suspend fun ReportFYEventCoroutine() {
    withContext(Dispatchers.IO) {
        ReportFYEventRequestCoroutine()
    }
}
