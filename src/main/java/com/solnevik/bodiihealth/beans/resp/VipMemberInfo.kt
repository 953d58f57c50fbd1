package com.solnevik.bodiihealth.beans.resp

/**
 * All fields are non-null, so each must be present in the payload.
 */
data class VipMemberInfo(
    val id: Int,
    val avatar: String,
    val content: String
)
