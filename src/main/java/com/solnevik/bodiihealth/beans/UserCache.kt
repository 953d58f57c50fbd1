/*
 * Holds a user's session, profile and preference values as nullable mutable fields, which Moshi
 * reads and writes through a generated adapter; the companion only supplies numeric login-type
 * codes.
 */
package com.solnevik.bodiihealth.beans

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserCache {
    var finishBuddyInfo: Boolean? = false
    var token: String? = null
    var tokenExpiration :Int? = -1
    var nickname: String? = null
    var accountId: String? = null
    var hasFasting: Boolean? = false
    var weightUnit: Int? =null;
    var heightUnit: Int? =null;
    var vipStatus :Int? =null
    var lang: String? =null
    var timeZone: String? =null
    var tokens: Int ? =null
    var helpLetterStep:Int ?=0
    var systemMusic:Int?=null
    /**
     * Returns true only when helpLetterStep equals 2; null, 0 or any other step gives false.
     */
    fun homeGuideIsComplete():  Boolean{
           return  helpLetterStep?.equals(2) == true
    }
    var backGroundMusic:Int?=null

    var userId:String?=null
    var age: Int ? =null
    var avatar: String ? =null
    var gender: Int ? =null
    var vipLevel: String ? =null
    var vipExpireTime:Long?=null
    var guideEntrance:Int?=null
    companion object{
        val  WE_CHAT_LOGIN = 1
        val  QQ_LOGIN=2
        val PHONE_LOGIN=4
        val ONE_KEY_LOGIN_LOGIN=5
    }
}
