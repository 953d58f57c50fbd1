/*
 * Starts the app lock text request and the system config request in parallel on the IO dispatcher,
 * then stores each successful result in AppCache. reload starts the same fetch, and failures are
 * passed to NetHelper.handleError through the private handler.
 */
package com.solnevik.bodiihealth.helper

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

object ConfigHelper {

    fun getLockAppText() {
        CoroutineScope(Dispatchers.IO).launchInScope(LoadExceptionHandler()) {
            val lockTextDeferred = async { NetHelper.getApiService().getAppLockText(1) }
            val configDeferred = async { NetHelper.getApiService().getSysConfig() }

            // Both requests are already running, so these calls only wait. If either await throws,
            // the block stops before anything is stored.
            val lockTextRes = lockTextDeferred.await()
            val configRes = configDeferred.await()
            if (lockTextRes.isSuccessful) {
                val list = lockTextRes.data?.list
                // A missing or empty list leaves the previously cached items in place.
                if (!list.isNullOrEmpty()) {
                    AppCache.setLockAppTextItems(list)
                }
            }

            if (configRes.isSuccessful) {
                AppCache.setSysConfig(configRes.data)
            }
        }
    }

    fun reload() {
        getLockAppText()
    }

    private class LoadExceptionHandler : CoroutineExceptionHandler {

        /**
         * Returns the standard handler key, so this element is found as the context's exception
         * handler.
         */
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.handleError(exception, "getLockAppText")
        }
    }
}
