/*
 * Holds the list of Membership plans carried by one response.
 */
package com.solnevik.bodiihealth.beans.resp

data class MembershipResp(
    val list: List<Membership>
)
