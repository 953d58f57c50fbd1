/*
 * Wraps the single sysReportRed integer carried inside SysReportRedResp's count field.
 */
package com.solnevik.bodiihealth.beans.resp

data class SysReportRedBean(
    val sysReportRed: Int
)
