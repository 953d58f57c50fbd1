/*
 * Wraps a single non-null string value named pn.
 */
package com.solnevik.bodiihealth.beans.resp

data class GTPNResp(val pn: String)
