/*
 * Wraps a nullable, mutable list of LockAppList entries.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class LockAppListResp(
    var appList: MutableList<LockAppList>?
)
