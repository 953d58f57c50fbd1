/*
 * Fetches the newest spine skin resource using the last stored update timestamp and hands any
 * returned URL and timestamp to DownLoadManager. The request runs on the IO dispatcher; a
 * server-reported failure shows a short toast with its message, and thrown exceptions go to
 * NetHelper.handleError through a private coroutine exception handler.
 */
package com.solnevik.bodiihealth.activity.viewModel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.helper.DownLoadManager
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateSpineFileViewModel : ViewModel() {
    fun update(){
        viewModelScope.launchInScope(ExceptionHandler()) {
            val resp = withContext(Dispatchers.IO) {
                // A missing stored timestamp is sent as 0L.
                NetHelper.apiService.getNewSkinGoods(AppCache.getUpdateSpineTimestamp() ?: 0L)
            }
            if (resp.isSuccessful()) {
                // Only download when the server returned a spine resource
                if(!resp.data?.resourceUrl.isNullOrEmpty()){
                    val downLoadManager = DownLoadManager()
                    downLoadManager.downloadSpine(resp.data?.resourceUrl?:"", resp.data?.timestamp?:0L)
                }
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }
    private class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.handleError(exception)
        }
    }

}
