package com.solnevik.bodiihealth.beans.resp

/**
 * @ClassName MembershipRight
 */
data class MembershipRight(
    val id: Int,
    val name: String,
    val subTitle: String,
    val cid: String,
    val normalRights: String,
    val vipRights: String,
    val lang: String,
    val isPublish: Int,
    val icon: String?,
)
