/*
 * Keeps the signed-in user's profile as one UserCache, held in memory and persisted as a JSON
 * string under "user_cache" in AppCache's user store. loadUserCache fills the in-memory copy
 * lazily from the store. Login and profile updates rewrite the stored JSON, and logout empties
 * both copies and returns to SplashActivity. Several getters read the in-memory field directly, so
 * they see null until loadUserCache has run.
 */
package com.solnevik.bodiihealth.helper

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.SplashActivity
import com.solnevik.bodiihealth.beans.UserCache
import com.solnevik.bodiihealth.beans.resp.UserInfoResp
import com.solnevik.bodiihealth.beans.resp.UserResp
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.room.AppDatabaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object UserHelper {

    /**
     * Memoized copy, set only by loadUserCache and cleared by logout.
     */
    private var userCache: UserCache? = null

    fun getAccountId(): String? {
        return userCache?.accountId
    }

    fun getUserId(): String? {
        return userCache?.userId
    }

    /**
     * The string is written with fastjson and read back with Moshi in loadUserCache; this method
     * does not touch the in-memory field.
     */
    fun writeUserCache(user: UserCache) {
        val jsonString = JSON.toJSONString(user) // 转换回 JSON 字符串
        AppCache.userStore().put("user_cache", jsonString)
    }

    fun saveLoginResponse(userResp: UserResp) {
        // With no cache loaded, a fresh UserCache is filled and stored but not assigned to the
        // field, and the next loadUserCache reads it back. With one loaded, it is mutated in
        // place, so memory and store agree.
        val userCache = this.userCache ?: UserCache()
        userCache.token = userResp.token
        userCache.tokenExpiration = userResp.tokenExpiration
        userCache.finishBuddyInfo = userResp.finishBuddyInfo
        userCache.userId = userResp.userId
        userCache.nickname = userResp.nickname
        val jsonString = JSON.toJSONString(userCache) // 转换回 JSON 字符串
        if (jsonString.isNullOrEmpty()) return
        // 存储到本地
        AppCache.userStore().put("user_cache", jsonString)
    }

    fun saveUserCache(it: UserCache) {
        writeUserCache(it)
    }

    fun updateUserInfo(it: UserInfoResp) {
        // Without a stored cache the update is dropped; otherwise the memoized object is changed
        // in place before being written back.
        val userCache = loadUserCache() ?: return
        userCache.nickname = it.nickname
        userCache.finishBuddyInfo = it.finishBuddyInfo
        userCache.accountId = it.accountId
        userCache.avatar = it.avatar
        userCache.lang = it.lang
        userCache.timeZone = it.timeZone
        userCache.heightUnit = it.heightUnit
        userCache.weightUnit = it.weightUnit
        userCache.backGroundMusic = it.backGroundMusic
        userCache.systemMusic = it.systemMusic
        userCache.vipStatus = it.vipStatus
        userCache.vipExpireTime = it.vipExpireTime
        userCache.gender = it.gender
        userCache.age = it.age
        userCache.hasFasting = it.hasFasting
        userCache.guideEntrance = it.guideEntrance
        userCache.helpLetterStep = it.helpLetterStep
        userCache.vipLevel = it.vipLevel
        writeUserCache(userCache)
    }

    fun loadUserCache(): UserCache? {
        if (userCache == null) {
            val userString = AppCache.userStore().getString("user_cache")
            // A null or empty string returns null without memoizing, so later calls retry the
            // store. A null parse result is replaced by an empty UserCache, which is memoized.
            if (userString?.isEmpty() != false) return null
            userCache = MoshiHelper.adapter(UserCache::class.java)
                .fromJson(userString)
                ?: UserCache()
        }
        return userCache
    }

    /**
     * Logged in while a non-blank token is stored.
     */
    fun isLoggedIn(): Boolean = !loadUserCache()?.token.isNullOrBlank()

    /**
     * These read the field without loading it, so they return false before loadUserCache has run.
     */
    fun hasFasting(): Boolean = userCache?.hasFasting == true
    fun isForeverVip(): Boolean = userCache?.vipLevel?.equals("Forever") == true
    fun isVip(): Boolean = userCache?.vipStatus == 1

    /**
     * 是否公斤
     */
    fun isWeightUnitKg() = userCache?.weightUnit != 2

    // 公斤与斤对应的步长
    fun getWeightStep(): Float = if (isWeightUnitKg()) 1000f else 500f
    /**
     * isWeightUnitKg is true for any weightUnit other than 2 and also when no cache is loaded,
     * giving step 1000 and the kg label; unit 2 gives step 500 and the jin label.
     */
    fun getWeightUnitLabel(): String = if (isWeightUnitKg()) StringUtils.getString(R.string.weight_unit_kg) else StringUtils.getString(R.string.weight_unit_jin)

    /**
     * 退出登录
     */
    fun logout() {
        // The stored JSON is set to an empty string, which loadUserCache treats as no user. Then
        // the wider AppCache is cleared, the meal cache invalidated and analytics signed out.
        userCache = null
        AppCache.userStore().put("user_cache", "")
        AppCache.clear()
        //本地存储的摄入记录
        MealHelper.invalidateCache()
        AnalyticsTracker.logout()
        // The restart is skipped when no activity is on top or when the top one is already
        // SplashActivity.
        if (ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() !is SplashActivity) {
            SplashActivity.startClearTask(ActivityUtils.getTopActivity())
        }
    }

    /**
     * 安全地执行登出操作
     */
    fun logoutSafely() {
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()

        // On the main thread the goods table is cleared in an IO coroutine that is not awaited, so
        // logout below may run before it finishes. Off the main thread it is cleared synchronously
        // first.
        if (isMainThread) {
            // 主线程：在后台线程中清理数据库
            CoroutineScope(Dispatchers.IO).launchInScope {
                AppDatabaseManager.clearGoodsTable()
            }
        } else {
            // 当前线程：直接同步清理数据库
            AppDatabaseManager.clearGoodsTable()
        }

        // 确保 AppCache 清理在主线程执行
        val logoutAction = Runnable { logout() }

        if (isMainThread) {
            logoutAction.run()
        } else {
            // From a background thread, logout is posted to the main looper, so this method
            // returns before logout runs.
            Handler(Looper.getMainLooper()).post(logoutAction)
        }
    }
}
