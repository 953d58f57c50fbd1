/*
 * Loads and changes a shared-calories pairing: load refreshes the buddy calorie data, and
 * changeMatch binds to or unbinds from an invite account and then queries again. Both set
 * loadingFlow before launching and clear it in finally, so a second call while one is running
 * returns at once. Network work runs on Dispatchers.IO while holding the companion's refreshMutex,
 * so a refresh and a bind change cannot run their locked sections at the same time. Each request
 * first records the current user id and cache version, and it only saves or reports results if
 * both are still the same afterwards.
 */
package com.solnevik.bodiihealth.activity.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.ShareCaloriesResp
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.FormBody
import java.time.LocalDate

class ShareCaloriesModel : ViewModel() {

    private val loadingFlow = MutableStateFlow<Boolean>(false)

    val loading = loadingFlow.asStateFlow()


    fun load() {
        // The flag is set before launch, so a repeat call returns here even before the coroutine
        // has started.
        if (loadingFlow.value) {
            return
        }
        loadingFlow.value = true

        viewModelScope.launch {

            try {
                refreshSharedCalories(true)

            } finally {
                // This runs on success, failure and cancellation alike, so the flag can never stay
                // stuck at true.
                loadingFlow.value = false
            }
        }
    }

    fun bindAccount(account: String) = changeMatch(account)

    fun unbind() = changeMatch(null)

    fun changeMatch(inviteAccount: String?) {
        if (loadingFlow.value) return
        // With no current user this returns before setting loading, so nothing is sent.
        val currentUserId = MealHelper.getCurrentUserId() ?: return
        loadingFlow.value = true
        val sessionVersion = MealHelper.getCacheVersion()
        viewModelScope.launch {
            try {
                // 绑定/解绑请求不随页面协程取消而中断
                withContext(NonCancellable) {
                    // The 20000 ms limit covers waiting for the lock, the request and the
                    // follow-up query. The block returns true even when the session changed and
                    // nothing was sent, so only a timeout makes finished null.
                    val finished = withTimeoutOrNull(20000L) {
                        refreshMutex.withLock {
                            if (MealHelper.getCurrentUserId() == currentUserId &&
                                MealHelper.getCacheVersion() == sessionVersion
                            ) {
                                val response = withContext(Dispatchers.IO) {
                                    if (inviteAccount == null) {
                                        NetHelper.getApiService().unbindShareCalorie(FormBody.Builder().build())
                                    } else {
                                        NetHelper.getApiService().inviteShareCalorie(
                                            mapOf("buddyAccount" to inviteAccount)
                                        )
                                    }
                                }
                                // 请求返回后再次确认账号与缓存版本未变化
                                if (MealHelper.getCurrentUserId() == currentUserId &&
                                    MealHelper.getCacheVersion() == sessionVersion
                                ) {
                                    if (!response.isSuccessful()) {
                                        ToastHelper.showShort(response.msg)
                                    } else {
                                        // persistShareCalories is called only after a successful
                                        // unbind.
                                        if (inviteAccount == null) MealHelper.persistShareCalories()
                                        ToastHelper.showShortRes(
                                            if (inviteAccount == null) R.string.share_calories_unbind_success
                                            else R.string.share_calories_match_success
                                        )
                                        // This calls queryAndCache directly because refreshMutex
                                        // is already held. Mutex is not reentrant, so
                                        // refreshSharedCalories would wait on this same lock.
                                        queryAndCache(true)
                                    }
                                }
                            }
                            true
                        }
                    }
                    if (finished == null) {
                        ToastHelper.showShortRes(R.string.share_calories_request_timeout)
                    }
                }
            } catch (error: Exception) {
                // Cancellation is rethrown so the coroutine stays cancelled. Any other error is
                // only logged.
                if (error is CancellationException) throw error
                NetHelper.logError(error)
            } finally {
                loadingFlow.value = false
            }
        }
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 10000L
        /**
         * The lock lives in the companion, so every instance and every static refresh share it.
         */
        private val refreshMutex = Mutex()

        /**
         * 刷新好友热量数据，showError 为 true 时提示超时或错误。
         */
        suspend fun refreshSharedCalories(showError: Boolean = false): ShareCaloriesResp? {
            // When no user is signed in, it reloads the cached data and returns null without a
            // network call.
            if (MealHelper.getCurrentUserId() == null) {
                MealHelper.loadCachedShareCalories()
                return null
            }
            return try {
                val completed = withTimeoutOrNull(DEFAULT_TIMEOUT_MS) {
                    refreshMutex.withLock {
                        // Pairing the result with true lets a timeout (completed is null) be told
                        // apart from a query that finished with a null result (completed.first is
                        // null).
                        queryAndCache(showError) to true
                    }
                }
                if (completed == null && showError) {
                    // The toast is switched to Main because the caller may be running on any
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        ToastHelper.showShortRes(R.string.share_calories_request_timeout)
                    }
                }
                completed?.first
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                if (showError) withContext(Dispatchers.Main) { NetHelper.logError(e) }
                null
            }
        }

        private suspend fun queryAndCache(showError: Boolean): ShareCaloriesResp? {
            val ownerUserId = MealHelper.getCurrentUserId() ?: return null
            val sessionVersion = MealHelper.getCacheVersion()
            // The date is captured before the request, so data fetched around midnight is saved
            // under the day it was requested.
            val requestDate = LocalDate.now().toString()
            val response = withContext(Dispatchers.IO) {
                NetHelper.getApiService().getShareCalorieInfo()
            }
            if (response.isSuccessful()) {
                val data = response.data ?: return null
                // The data is returned only when saveShareCalories accepts it for the owner, date
                // and version captured before the request. Otherwise the result is null.
                return data.takeIf {
                    MealHelper.saveShareCalories(it, ownerUserId, requestDate, sessionVersion)
                }
            }
            // A failed response shows its msg only when showError is set, and the result is null
            // either way.
            if (showError) withContext(Dispatchers.Main) {
                ToastHelper.showShort(response.msg)
            }
            return null
        }
    }

}
