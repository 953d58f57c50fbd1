package com.solnevik.bodiihealth.beans.resp

/**
 * @ClassName PhoneMessageResp
 */
data class PhoneMessageResp(
    val code: String?
)
