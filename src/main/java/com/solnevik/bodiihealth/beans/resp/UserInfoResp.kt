/*
 * Holds a user's profile, token and settings; every field is nullable and has a default, so any
 * value may be left out when building it.
 */
package com.solnevik.bodiihealth.beans.resp

/**
 * Defaults differ: the two Boolean flags start false, tokenExpiration starts at -1, helpLetterStep
 * at 0, and all other fields start null.
 */
data class UserInfoResp(
    //是否完善buddy 信息
    var finishBuddyInfo: Boolean? = false,
    var nickname: String? = null,
    var token: String? = null,
    var tokenExpiration: Int? = -1,
    var userId: String? = null,
    var avatar: String? = null,
    var accountId: String? = null,
    var lang: String? = null,
    var timeZone: String? = null,
    var heightUnit: Int? = null,
    var weightUnit: Int? = null,
    var backGroundMusic: Int? = null,
    var systemMusic: Int? = null,
    var vipStatus: Int? = null,
    var gender: Int? = null,
    var age: Int? = null,
    var vipExpireTime: Long? = null,
    var hasFasting: Boolean? = false,
    var guideEntrance: Int? = null,
    var helpLetterStep: Int? = 0,
    var vipLevel: String? = null,
)
