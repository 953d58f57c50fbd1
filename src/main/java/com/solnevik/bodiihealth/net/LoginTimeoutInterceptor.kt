/*
 * Turns a code of 401 in a JSON response body into a logout plus LogTimeOutException, and wraps
 * unexpected failures as ServerErrorException.
 */
package com.solnevik.bodiihealth.net

import com.alibaba.fastjson.JSON
import com.solnevik.bodiihealth.helper.UserHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 登录过期拦截器，code为401.
 *
 *
 */
class LoginTimeoutInterceptor : Interceptor {

    /**
     * Always throws after logging out, so it never returns.
     */
    fun onLoginTimeout() {
        UserHelper.logoutSafely()
        throw LogTimeOutException()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val response = chain.proceed(chain.request())
            // Peeks at most 1024 × 1024 = 1,048,576 bytes, leaving the real body unread for later
            // consumers.
            val bodyDispatch = response.peekBody(1024 * 1024.toLong())
            bodyDispatch.let {
                val bodyString = it.string()
                if (bodyString.isNotEmpty()) {
                    val jsonObject = JSON.parseObject(bodyString)
                    if (jsonObject.getIntValue("code") == 401) {
                        this.onLoginTimeout()
                    }
                }
            }
            return response
        } catch (e: Exception) {
            if (e is LogTimeOutException) {
                throw e
            }
            // Anything else, such as a body that fails to parse as JSON, becomes
            // ServerErrorException.
            if (e is IOException) {
                throw e
            }
            throw ServerErrorException(cause = e)
        }
    }

}
