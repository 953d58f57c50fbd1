/*
 * Response whose count field nests the sysReportRed value in a SysReportRedBean.
 */
package com.solnevik.bodiihealth.beans.resp

data class SysReportRedResp(
    val count: SysReportRedBean
)
