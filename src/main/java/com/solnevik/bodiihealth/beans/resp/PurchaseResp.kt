/*
 * Carries one purchase record, and any of its five fields may be null.
 */
package com.solnevik.bodiihealth.beans.resp

data class PurchaseResp(
    var entrance: String?,
    var furnitureId: String?,
    var positionId: String?,
    var roomNumber: Int?,
    var acquiredAt:Long?
)
