/*
 * Uploads a picked image, either a Bitmap or a Uri, through OssHelper and reports the result
 * through LiveData. Each upload passes the OSS token currently held in ossToken, and a successful
 * upload stores the token it returns so later uploads can reuse it. Failures post a message to
 * errorMessage. Bitmap uploads post the URL with its index to pickedMedia, while Uri uploads post
 * the URL to uploadedUrl.
 */
package com.solnevik.bodiihealth.activity.viewModel

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.solnevik.bodiihealth.beans.OssTokenResp
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.OssHelper
import com.solnevik.bodiihealth.helper.PlanLogger
import me.simple.nm.LoadingActivity

class AIChatViewModel : ViewModel() {
    /** 上传成功的图片地址及其序号 */
    val pickedMedia = MutableLiveData<Pair<String,Int>>()
    val uploadedUrl = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Null until the first successful upload; postValue applies the new token later on the main
     * thread, so a second upload started right away may still read the old value.
     */
    val ossToken = MutableLiveData<OssTokenResp>()

    fun uploadBitmap(aty: LoadingActivity,bitmap: Bitmap,index: Int){
        OssHelper.uploadFileFromPath(ossToken.value,
            aty, null, bitmap, "photo", true, { clientException, serviceException ->
                errorMessage.postValue(clientException?.message ?: serviceException?.message ?: "")
            }, { url, _, ossTokenResp ->
                ossToken.postValue(ossTokenResp)
                PlanLogger.logTagged(url,"pickMedia")
                pickedMedia.postValue(Pair(url,index))
            })
    }
    fun uploadUri(aty: LoadingActivity,uri: Uri){
        OssHelper.uploadFileFromPath(ossToken.value,
            aty, uri, null, "photo", true, { clientException, serviceException ->
                errorMessage.postValue(clientException?.message ?: serviceException?.message ?: "")
            }, { url, _, ossTokenResp ->
                ossToken.postValue(ossTokenResp)
                PlanLogger.logTagged(url,"pickMedia")
                // toFile throws for any Uri whose scheme is not file, so the failure is only
                // logged and the URL is still posted.
                runCatching { uri.toFile().delete() }.onFailure { AnalyticsTracker.logError(it) }
                uploadedUrl.postValue(url)
            })
    }
}
