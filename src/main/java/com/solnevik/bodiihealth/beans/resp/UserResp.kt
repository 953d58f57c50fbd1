package com.solnevik.bodiihealth.beans.resp

/**
 * Every field is nullable, so a partial login response still parses.
 */
data class UserResp(
    var finishBuddyInfo:Boolean?,
    var nickname:String?,
    var token:String?,
    var tokenExpiration:Int?,
    var userId:String?
)
