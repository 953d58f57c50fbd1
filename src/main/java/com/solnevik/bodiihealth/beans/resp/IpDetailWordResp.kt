/*
 * Response holding two nullable, mutable lists of Group: groups and resultGroups.
 */
package com.solnevik.bodiihealth.beans.resp

data class IpDetailWordResp(
    var groups: MutableList<Group>?,
    var resultGroups: MutableList<Group>?,
)
