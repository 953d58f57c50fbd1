/*
 * Wraps a list of MembershipRight entries as one response body.
 */
package com.solnevik.bodiihealth.beans.resp

data class MembershipRightResp(
    val list: List<MembershipRight>,
)
