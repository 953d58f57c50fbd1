/*
 * Handles the reply to the STS auth request posted by ASDKManager.resetAkToken. A 200 reply
 * carries an encrypted JSON payload in its data struct. That payload is decrypted, parsed into
 * StsAuthResponseDto and used to activate the app, then either bind new credentials through
 * bindToken or close reporting. Every outcome calls YfTrackerSDKImpl.activeApp and clears the
 * manager's isRequesting flag, so the next unauthorized send can request again. Failures go to the
 * manager's listener as StatusEntity codes.
 */
package com.solnevik.yftracker.asdk

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.protobuf.Value
import com.solnevik.yftracker.YfStatusCode
import com.solnevik.yftracker.YfTrackerSDKImpl
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.helpers.ResultCallback
import com.solnevik.yftracker.protobuf.StsAuthResponseDto
import com.solnevik.yftracker.util.EncryptUtils
import com.solnevik.yftracker.util.YfLogUtil
import okhttp3.Request
import unnamed.ResponseOuterClass

class ResetAkTokenCallback(private val manager: ASDKManager, private val context: Context) : ResultCallback<ResponseOuterClass.Response>() {
    override fun onResponse(response: ResponseOuterClass.Response) {
        runCatching {
            if (response.code == 200) {
                // getFieldsOrDefault avoids a missing-key exception. The string is passed to
                // decryptAes128Hex and parsed as JSON, and any exception in these steps goes to
                // onFailure.
                val aesReportData = response.data.getFieldsOrDefault("aes_data", Value.getDefaultInstance()).stringValue
                val decryptASEValue = EncryptUtils.decryptAes128Hex(aesReportData)
                val mASDKConfigRsp = GsonUtils.fromJson(decryptASEValue, StsAuthResponseDto::class.java)
                YfLogUtil.d(
                    YfTrackerSDKImpl.TAG,
                    "sts auth: project=${mASDKConfigRsp.project}, log_store=${mASDKConfigRsp.log_store}, endpoint=${mASDKConfigRsp.endpoint}"
                )
                // activeApp runs before the event switch is checked, so it happens even when
                // reporting is then closed; isReportSdkInitError is set last, after bindToken or
                // closeReport.
                YfLogUtil.w(YfTrackerSDKImpl.TAG, "后台上报日志开关：getEventEnable = ${mASDKConfigRsp.getEventEnable()}")
                // 激活appsflyer
                YfTrackerSDKImpl.activeApp(context, mASDKConfigRsp.getActiveEnable(), mASDKConfigRsp)

                // 日志上报开关
                if (mASDKConfigRsp.getEventEnable()) {
                    // 刷新token
                    manager.bindToken(mASDKConfigRsp, decryptASEValue)
                } else {
                    // 关闭日志上报
                    YfTrackerSDKImpl.closeReport()
                }

                // sdk初始化id
                YfTrackerSDKImpl.isReportSdkInitError = mASDKConfigRsp.getReportSdkInitError()
            } else {
                // Non-200 replies skip decryption, call activeApp without a response and report
                // the server's code and msg.
                YfLogUtil.w(YfTrackerSDKImpl.TAG, "request sdk sts_method onError, response: code != 200}")
                // 激活appsflyer
                YfTrackerSDKImpl.activeApp(context)
                manager.mTrackerCallback?.onTrackCallBack(
                    StatusEntity(
                        YfStatusCode.INIT_ERROR_REQUEST_STS_SERVER_ERROR_CODE,
                        "code:${response.code}, msg:${response.msg}"
                    )
                )
            }
        }.onFailure { e ->
            YfLogUtil.w(YfTrackerSDKImpl.TAG, "处理sts鉴权返回值出现异常")
            // Any exception in the 200 path, including one thrown inside bindToken or activeApp,
            // sets needRequestWholeAuth back to true and reports INIT_ERROR_RESP_DEAL_ERROR.
            manager.needRequestWholeAuth = true
            // 激活appsflyer
            YfTrackerSDKImpl.activeApp(context)
            manager.mTrackerCallback?.onTrackCallBack(
                StatusEntity(
                    YfStatusCode.INIT_ERROR_RESP_DEAL_ERROR,
                    e.message ?: ""
                )
            )
        }
        // Cleared after both branches so another resetAkToken call can start.
        manager.isRequesting = false
    }

    override fun onError(request: Request, exception: Exception) {
        kotlin.runCatching {
            // Cleared first so a failure in the steps below cannot leave later refreshes blocked.
            manager.isRequesting = false
            YfLogUtil.w(YfTrackerSDKImpl.TAG, "request sdk sts_method onError, response: ${exception.message}")
            // 激活appsflyer
            YfTrackerSDKImpl.activeApp(context)
            // The listener is told from inside the asynchronous availability check, so the report
            // arrives later and includes whether the network was reachable.
            NetworkUtils.isAvailableAsync {
                manager.mTrackerCallback?.onTrackCallBack(
                    StatusEntity(
                        YfStatusCode.INIT_ERROR_REQUEST_STS_ERROR,
                        "本地网络连接，NetworkUtils.isAvailable()= $it，${exception.message}"
                    )
                )
            }
        }
    }
}
