/*
 * Holds an order-creation response whose fields are all nullable and reassignable.
 */
package com.solnevik.bodiihealth.beans.resp

data class CreateOrderResp(
    var extra: Any?,
    var payAmountInCny: String?,
    var tradeNo: String?,
)
