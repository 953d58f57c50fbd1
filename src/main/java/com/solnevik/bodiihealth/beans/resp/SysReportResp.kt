/*
 * Response pairing a list of SysReportBean entries with an integer total.
 */
package com.solnevik.bodiihealth.beans.resp

data class SysReportResp(
    val list: List<SysReportBean>,
    val total: Int
)
