/*
 * Reports a background-removal task's success flag, ids, task type, expiry and nested Result.
 */
package com.solnevik.bodiihealth.beans.resp

data class RemoveBackgroundResp(
    var expires_at: Int?,
    var request_id: String?,
    var result: Result?,
    var success: Boolean?,
    var task_id: String?,
    var task_type: String?
)
