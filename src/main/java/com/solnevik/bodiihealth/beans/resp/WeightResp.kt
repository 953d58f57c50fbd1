/*
 * Carries one weight entry as three nullable fields, with no validation.
 */
package com.solnevik.bodiihealth.beans.resp

data class WeightResp(
    var id: Int?,
    var recordAt: Long?,
    var weight: Int?
)
