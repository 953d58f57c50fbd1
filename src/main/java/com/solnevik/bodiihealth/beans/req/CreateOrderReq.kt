/*
 * Order creation request in which every field is nullable and goodsId defaults to null.
 */
package com.solnevik.bodiihealth.beans.req

data class CreateOrderReq(
    var code: String?,
    var entrance: String?,
    var orderType: String?,
    var payType: String?,
    var subject: String?,
    var goodsId: Int? = null
)
