// Stand-in for com.hong.PayReqData, the payment request of an in-house pay module that no registry
// serves: the fields the app fills in, for WeChat pay (appid ... timestamp, also read from the
// server's JSON) and for Alipay (orderInfo, PHP_ORDER).
package com.hong

data class PayReqData(
    val appid: String = "",
    val noncestr: String = "",
    val `package`: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val sign: String = "",
    val timestamp: String = "",
    val orderInfo: String = "",
    val PHP_ORDER: String = "",
)
