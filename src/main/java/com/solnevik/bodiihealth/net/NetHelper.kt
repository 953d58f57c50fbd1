/*
 * Builds and caches one Retrofit client and the BodiiApi service, taking the base URL from
 * AppCache's config store. The client's interceptors run in order: common parameters, the bearer
 * token, then the login-timeout check. Changing baseUrl or the tester switch calls releaseClient,
 * so the next apiService access builds both again. Failed calls go to one of three paths: a toast
 * (handleError and its aliases), a crash report, or a log entry only.
 */
package com.solnevik.bodiihealth.net

import android.util.Log
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.BuildConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import kotlinx.coroutines.CancellationException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's network entry: one Retrofit over [BodiiApi] on the base URL setting, with the common
 * headers, the login token and the 401 check, plus the error paths the callers use.
 *
 * Responses come in the envelope {code, msg, data} (BaseResp); only code 200 is success, and the
 * callers read that themselves. What fails before an envelope arrives (no connection, timeout,
 * HTTP error, a body that is not JSON) reaches the callers' handlers, which pass it here.
 */
object NetHelper {
    private const val TAG = "NetHelper"
    private const val KEY_BASE_URL = "baseUrl"
    private const val KEY_TESTER_DOOR = "testerDoor"
    private const val KEY_SERVICE_STATUS = "sslCheckServiceStatus"

    /**
     * Both are null until first use and again after releaseClient; service is made from retrofit,
     * so they are cleared together.
     */
    private var retrofit: Retrofit? = null
    private var service: BodiiApi? = null

    /**
     * Base URL of every call, ending in "/": the saved setting, else BuildConfig.BASE_URL.
     * Setting it saves it and drops the client, so the next call goes to the new address.
     */
    var baseUrl: String
        @JvmName("baseUrlValue") get() = AppCache.appConfigStore().getString(KEY_BASE_URL, BuildConfig.BASE_URL)
        set(value) {
            AppCache.appConfigStore().put(KEY_BASE_URL, value)
            // The next access builds a client on the new URL; a BodiiApi obtained earlier keeps
            // the old address.
            releaseClient()
        }

    val apiService: BodiiApi
        /**
         * Built on first access and kept until releaseClient clears it; the lock is held inside
         * create.
         */
        @JvmName("apiServiceValue") get() = service ?: create(BodiiApi::class.java).also { service = it }

    val api: BodiiApi
        @JvmName("apiValue") get() = apiService

    fun getApiService(): BodiiApi = apiService

    fun getApi(): BodiiApi = apiService

    fun getBaseUrl(): String = baseUrl

    @Synchronized
    fun <T> create(serviceClass: Class<T>): T {
        // One OkHttp client serves every service class until releaseClient. The interceptors run
        // in the order added, so the token is set after the common parameters, and the
        // login-timeout check sees the response last.
        val current = retrofit ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(CommonParamsInterceptor())
                    .addInterceptor(tokenInterceptor)
                    .addInterceptor(LoginTimeoutInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also { retrofit = it }
        // Retrofit.create makes a new proxy on each call; apiService is what keeps one.
        return current.create(serviceClass)
    }

    /**
     * The token from the last login goes with every call; without a login nothing is added.
     */
    private val tokenInterceptor = Interceptor { chain ->
        val token = UserHelper.loadUserCache()?.token
        // header() replaces any Authorization header the request already carries.
        val request = if (token.isNullOrEmpty()) chain.request()
        else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        chain.proceed(request)
    }

    /**
     * Drops the client; the next call builds it again from the current settings.
     */
    @Synchronized
    fun releaseClient() {
        retrofit = null
        service = null
    }

    /**
     * The SSL-check switch is kept only in this app's settings (BodiiApi has no call for it), so
     * there is nothing to fetch and the client stays as it is.
     */
    fun refreshSslConfig(): Boolean = false

    /**
     * The comparison is exact, so any saved URL that differs as a string from BuildConfig.BASE_URL
     * counts as custom.
     */
    fun getEnvironmentName(): String = if (baseUrl == BuildConfig.BASE_URL) "正式环境" else "自定义环境"

    /**
     * 0 = off, 1 = on, null = nothing cached.
     */
    fun getCachedServiceStatus(): Int? {
        val store = AppCache.appConfigStore()
        // The contains check makes a missing key read as null rather than as a default number.
        return if (store.contains(KEY_SERVICE_STATUS)) store.getInt(KEY_SERVICE_STATUS) else null
    }

    fun isTesterDoorOpen(): Boolean = AppCache.appConfigStore().getBoolean(KEY_TESTER_DOOR, false)

    fun setTesterDoor(open: Boolean) {
        AppCache.appConfigStore().put(KEY_TESTER_DOOR, open)
        // Dropping the client makes the next call build it again after the switch changes.
        releaseClient()
    }

    fun isNetworkAvailable(): Boolean = NetworkUtils.isConnected()

    /**
     * A failed call the user should hear about: logged and shown as a toast. A cancelled coroutine
     * and a login timeout (the user is already sent back to the start) show nothing.
     */
    fun handleError(t: Throwable, tag: String = "") {
        Log.e(TAG, "request failed $tag", t)
        // Logging comes before this return, so silent cases still leave a log entry.
        if (t is CancellationException || t is LogTimeOutException) return
        ToastHelper.showShort(StringUtils.getString(R.string.prompt_error_try_again))
    }

    fun handleException(t: Throwable) = handleError(t)

    fun showError(t: Throwable) = handleError(t)

    /**
     * Logged and sent with the crash reports; nothing is shown.
     */
    fun reportError(t: Throwable) {
        Log.e(TAG, "request failed", t)
        // Passed to AnalyticsTracker.logError after logging; no toast is shown.
        AnalyticsTracker.logError(t)
    }

    /**
     * Only logged; nothing is shown.
     */
    fun logError(t: Throwable) {
        Log.e(TAG, "request failed", t)
    }

    /**
     * Alias of logError.
     */
    fun logException(t: Throwable) = logError(t)
}
