/*
 * Wrapper holding a nullable, mutable list of IpConfig entries.
 */
package com.solnevik.bodiihealth.beans.resp

data class IpConfigResp(
    var list: MutableList<IpConfig>?
)
