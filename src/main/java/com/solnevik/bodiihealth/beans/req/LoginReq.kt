/*
 * Holds a login request: avatar, nickname, phone, SMS code and QQ or WeChat open IDs.
 */
package com.solnevik.bodiihealth.beans.req

/**
 * loginType is the only field without a default, so it must be given, even if null.
 */
data class LoginReq(
    var avatar: String? = null,
    var loginType: Int?,
    var nickname: String? = null,
    var phone: String? = null,
    var qqOpenid: String? = null,
    var smsCode: String? = null,
    var wechatOpenid: String? = null
)
