package com.solnevik.bodiihealth.beans.resp

/**
 * The list itself is non-null; an empty list means no members.
 */
data class VipMemberInfoResp(
    val list: List<VipMemberInfo>
)
