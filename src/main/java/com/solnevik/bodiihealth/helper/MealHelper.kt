/*
 * Maps meal types to times of day and to names, and keeps one cached copy of today's
 * shared-calories data for the logged-in user. The data lives in the user store under one key and
 * is mirrored in a StateFlow for observers. A cache entry is valid only for its owner and the
 * current date. Any invalid entry is deleted on load. invalidateCache raises a version counter.
 * saveShareCalories accepts a write only if its caller passes the version that is current at save
 * time, so callers should read getCacheVersion before starting a request. Loads, saves, persists
 * and invalidation share one lock.
 */
package com.solnevik.bodiihealth.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.ShareCaloriesModel
import com.solnevik.bodiihealth.beans.resp.ShareCaloriesCache
import com.solnevik.bodiihealth.beans.resp.ShareCaloriesResp
import com.solnevik.bodiihealth.widget.widget.ShareCaloriesWidgetProvider
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 用餐助手类
 * 处理餐次类型以及分享卡路里数据的缓存
 */
object MealHelper {
    
    // 餐品类型常量
    const val MEAL_BREAKFAST = 1 // 早餐
    const val MEAL_LUNCH = 2 // 午餐
    const val MEAL_DINNER = 3 // 晚餐
    const val MEAL_SNACK = 4 // 加餐
    
    // 缓存相关
    private const val CACHE_KEY = "share_calories_cache"
    /**
     * SupervisorJob keeps one failed refresh from cancelling later launches on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Strings are resolved once at object initialisation, in type order, so index = type - 1.
     * getMealName instead reads the strings fresh on every call.
     */
    private val mealNames = listOf(
        StringUtils.getString(R.string.Breakfast),
        StringUtils.getString(R.string.Lunch),
        StringUtils.getString(R.string.Dinner),
        StringUtils.getString(R.string.Snack)
    )
    private val shareCaloriesState = MutableStateFlow<ShareCaloriesResp?>(null)
    private val shareCaloriesFlow: StateFlow<ShareCaloriesResp?> = shareCaloriesState.asStateFlow()

    @Volatile
    private var cacheVersion: Long = 0

    /**
     * 获取餐品类型列表
     */
    fun getMealNames(): List<String> = mealNames

    /**
     * 根据时间获取餐品类型
     * @param hour 小时
     * @param minute 分钟（可选，默认为0）
     * @return 餐品类型
     */
    fun getMealTypeForTime(hour: Int, minute: Int = 0): Int {
        // The ranges are inclusive. For example, 10:30 gives 10.5 and is breakfast, while 10:31
        // gives about 10.517 and is a snack. 15:00 is lunch, and 21:30 falls through to a snack.
        val timeInHours = hour + minute / 60f
        return when (timeInHours) {
            in 6f..10.5f -> MEAL_BREAKFAST // 6:00 - 10:30
            in 11.5f..15f -> MEAL_LUNCH // 11:30 - 15:00
            in 17f..21f -> MEAL_DINNER // 17:00 - 21:00
            else -> MEAL_SNACK // 其他时间为加餐
        }
    }

    /**
     * 根据餐品名称获取类型
     * @param mealName 餐品名称
     * @return 餐品类型
     */
    fun getMealTypeByName(mealName: String?): Int {
        // Matches the server's Chinese names and the names getMealName gives (the app's own
        // strings); anything else, or null, maps to breakfast.
        return when (mealName) {
            "午餐", StringUtils.getString(R.string.Lunch) -> MEAL_LUNCH
            "晚餐", StringUtils.getString(R.string.Dinner) -> MEAL_DINNER
            "加餐", StringUtils.getString(R.string.Snack) -> MEAL_SNACK
            else -> MEAL_BREAKFAST // 默认早餐
        }
    }

    /**
     * 根据餐品类型获取名称
     * @param mealType 餐品类型
     * @return 餐品名称
     */
    fun getMealName(mealType: Int): String {
        // Any unknown type, 0 included, is named as a snack, whereas getMealTypeByName falls back
        // to breakfast. Unknown values therefore don't round-trip.
        return when (mealType) {
            MEAL_BREAKFAST -> StringUtils.getString(R.string.Breakfast)
            MEAL_LUNCH -> StringUtils.getString(R.string.Lunch)
            MEAL_DINNER -> StringUtils.getString(R.string.Dinner)
            else -> StringUtils.getString(R.string.Snack)
        }
    }

    /**
     * 获取当前用户 ID，未登录（token 为空）时返回 null。
     */
    fun getCurrentUserId(): String? {
        // An id is returned only when the cached user has a non-blank token and a non-blank
        // userId.
        return UserHelper.loadUserCache()
            ?.takeIf { !it.token.isNullOrBlank() }
            ?.userId
            ?.takeIf { it.isNotBlank() }
    }

    /**
     * 从本地缓存加载分享数据。
     * 严格检查当前登录用户、缓存归属用户和业务日期；非今天的数据会立即删除。
     */
    @Synchronized
    fun loadCachedShareCalories(): ShareCaloriesResp? {
        // With no logged-in user, the cache is deleted rather than kept for later.
        val ownerId = getCurrentUserId()
        if (ownerId == null) {
            AppCache.userStore().remove(CACHE_KEY)
            shareCaloriesState.value = null
            return null
        }

        val json = AppCache.userStore().getString(CACHE_KEY, "")
        // A parse failure, a missing entry, or an entry owned by another user all end the same
        // way: deletion and a null state.
        val cache = runCatching { GsonUtils.fromJson(json, ShareCaloriesCache::class.java) }.getOrNull()
        if (cache == null || cache.ownerId != ownerId) {
            AppCache.userStore().remove(CACHE_KEY)
            shareCaloriesState.value = null
            return null
        }

        // The cache is adapted to today's ISO date string (yyyy-MM-dd). A null or throwing result
        // is treated as stale.
        val normalized = runCatching { cache.forDate(LocalDate.now().toString()) }.getOrNull()
        if (normalized == null) {
            AppCache.userStore().remove(CACHE_KEY)
            shareCaloriesState.value = null
            return null
        }

        // The store is rewritten only when forDate returned something different, which avoids a
        // write on every load.
        if (normalized != cache) {
            AppCache.userStore().put(CACHE_KEY, GsonUtils.toJson(normalized), true)
        }
        shareCaloriesState.value = normalized.data
        return normalized.data
    }

    /**
     * 获取分享数据的 Flow
     * 用于小组件观察数据变化
     */
    fun getShareCalories(): StateFlow<ShareCaloriesResp?> = shareCaloriesFlow

    /**
     * The value should be captured before an async request and passed back to saveShareCalories.
     * If an invalidation happens in between, that save is rejected.
     */
    fun getCacheVersion() : Long = cacheVersion

    // 监听 APP 回到前台，以便刷新小组件和数据
    fun registerLifecycleRefresh() {
        // Each call adds another observer, so calling this twice refreshes twice on every
        // foreground start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // APP 切换到前台 刷新widget 和 页面数据
                ShareCaloriesWidgetProvider.updateAll(App.getInstance())
                refreshShareCalories()
            }
        })
    }

    /**
     * 刷新数据
     */
    fun refreshShareCalories() {
        // Launches on the main dispatcher. Failures in the refresh stay inside this launch because
        // of the SupervisorJob.
        scope.launch {
            ShareCaloriesModel.refreshSharedCalories()
        }
    }

    /**
     * 保存分享数据到本地缓存
     * 写入前再次确认异步请求仍属于当前用户，以免旧请求污染新登录态。
     */
    @Synchronized
    fun saveShareCalories(
        data: ShareCaloriesResp,
        ownerId: String,
        date : String,
        version: Long,
    ): Boolean {
        // The write is rejected if any check fails: the user changed, the cache was invalidated
        // since the version was read, the date has rolled past midnight, or the payload's own user
        // differs from the owner. On rejection the stored cache and the state are left untouched.
        if (getCurrentUserId() != ownerId || cacheVersion != version || date != LocalDate.now().toString() || data.self?.userId != ownerId) {
            return false
        }

        val cache = ShareCaloriesCache(ownerId = ownerId, date = date, data = data)
        AppCache.userStore().put(CACHE_KEY, GsonUtils.toJson(cache), true)
        shareCaloriesState.value = data
        // The widget is refreshed only after the new state is set, so it reads the new data.
        ShareCaloriesWidgetProvider.updateAll(App.getInstance())
        return true
    }

    @Synchronized
    fun persistShareCalories() {
        // Loading first also deletes a stale or foreign entry. If nothing valid remains, nothing
        // is written.
        val current = loadCachedShareCalories() ?: return
        val ownerId = getCurrentUserId() ?: return
        // 保留第一项数据，第二项置空后重新写入
        saveShareCalories(current.copy(current.component1(), null), ownerId, LocalDate.now().toString(), cacheVersion)
    }

    /**
     * 清除缓存并更新小组件
     */
    @Synchronized
    fun invalidateCache() {
        // The version is raised before deletion, so in-flight requests that captured the old
        // version can no longer save.
        cacheVersion += 1
        AppCache.userStore().remove(CACHE_KEY)
        shareCaloriesState.value = null
        ShareCaloriesWidgetProvider.updateAll(App.getInstance())
    }
}
