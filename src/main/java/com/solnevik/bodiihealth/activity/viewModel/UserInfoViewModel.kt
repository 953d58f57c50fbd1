package com.solnevik.bodiihealth.activity.viewModel

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.hong.PayReqData
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.EatingBean
import com.solnevik.bodiihealth.beans.req.CreateOrderReq
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.CreateOrderResp
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.net.NetHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t9.PayManager
import v9.PayStatusListener

class UserInfoViewModel {

    /**
     * 更新用户信息
     * **/
    private suspend fun AccountInfoRequest(params: MutableMap<String, String>): BaseResp<Any> {
        return NetHelper.apiService.updateAccountInfo(params)
    }

    /**
     * 创建订单
     * */
    private suspend fun CreateOrderRequest(
        code: String,
        ref_from: String,
        type: String,
        gatewayCode: String,
        goodsCode: String,
        goodsId: Int
    ): BaseResp<CreateOrderResp> {
        return NetHelper.apiService.createOrder(
            CreateOrderReq(
                code = code,
                ref_from = ref_from,
                type = type,
                gatewayCode = gatewayCode,
                goodsCode = goodsCode,
                goodsId = goodsId
            )
        )
    }

    private suspend fun CreateOrderAction(
        activity: NiceActivity<*>,
        code: String,
        fromPath: String,
        payMethod: String,
        subject: String, goodsId: Int
    ) {
        // Only the network call runs on the IO dispatcher; the result is handled back in the
        // caller's context, where the activity and toasts are touched.
        val result = withContext(Dispatchers.IO) {
            val body = CreateOrderRequest(code, fromPath, "vip", payMethod, subject, goodsId)
            body
        }
        if (result.isSuccessful()) {
            result.data?.let {
                //如果创建成功，保存订单号
                setUnitText(it.tradeNo ?: "")
                // 微信支付
                val payReqData: PayReqData = if (payMethod == AppConfig.PayChannel.wechat) {
                    val wechatPayResp =
                        GsonUtils.fromJson(Gson().toJson(it.extra), PayReqData::class.java)
                    PayReqData(
                        appid = wechatPayResp?.appid ?: "",
                        noncestr = wechatPayResp?.noncestr ?: "",
                        `package` = wechatPayResp?.`package` ?: "",
                        partnerid = wechatPayResp?.partnerid ?: "",
                        prepayid = wechatPayResp?.prepayid ?: "",
                        sign = wechatPayResp?.sign ?: "",
                        timestamp = wechatPayResp?.timestamp ?: ""
                    )
                } else {
                    // 支付宝支付(默认)
                    val orderInfo = (it.extra ?: "") as? String
                    PayReqData(orderInfo = orderInfo ?: "")
                }
                // 2: 微信支付, 1: 支付宝支付
                val payHandler = if (payMethod == AppConfig.PayChannel.wechat)
                    PayManager.getHandler(2)
                else PayManager.getHandler(1)
                // The listener must be set before pay() so the result callback is already attached
                // when the payment finishes. If getHandler returns null, nothing is paid and the
                // progress dialog stays open.
                payHandler?.setListener(PayResultCallback(this, activity, it))
                payHandler?.pay(activity, payReqData)
            }
        } else {
            // The dialog is dismissed only on failure here; on success it stays open until the pay
            // callback or the order check ends it.
            activity.dismissDialog()
            ToastHelper.showShort(result.msg)
        }
    }

    // 支付结果回调
    class PayResultCallback(
        private val model: UserInfoViewModel,
        private val activity: NiceActivity<*>,
        private val resp: CreateOrderResp
    ) : PayStatusListener {
        override fun onSuccess() {
            // 检查订单状态
            model.checkOrder(activity, resp.tradeNo ?: "")
        }

        override fun onFailure(errorCode: String) {
            activity.dismissDialog()
            // Error code "6001" gets no toast; the dialog is still dismissed, so the flow ends
            // silently for that code.
            if (errorCode != "6001") {
                ToastHelper.showShort(activity.getString(R.string.pay_fail, errorCode))
            }
        }
    }

    class CreateOrderExceptionHandler(private val activity: NiceActivity<*>) :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        /**
         * Errors thrown while creating the order reach here, and the dialog must be closed so the
         * screen is not left blocked.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.handleError(exception, "createOrder")
            activity.dismissDialog()
        }

    }

    class AccountInfoExceptionHandler() :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.handleError(exception, "accountInfo")
        }

    }

    class GuideVipExceptionHandler() :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetHelper.handleError(exception, "getGuideVipData")
        }

    }

    private suspend fun AccountDeleteRequest(): BaseResp<Any> {
        return NetHelper.apiService.deleteAccount()
    }

    private suspend fun AccountDeleteAction(activity: NiceActivity<*>) {
        val result = withContext(Dispatchers.IO) {
            AccountDeleteRequest()
        }
        // The dialog is closed before the result is checked, so it ends on both success and
        // failure.
        activity.dismissDialog()
        if (result.isSuccessful()) {
            UserHelper.logoutSafely()
        } else {
            ToastHelper.showShort(result.msg)
        }
    }


    private suspend fun EatingRequest(): BaseResp<EatingBean> {
        return NetHelper.apiService.getUserEating()
    }

    private suspend fun EatingAction() {
        val result = withContext(Dispatchers.IO) {
            EatingRequest()
        }
        if (result.isSuccessful()) {
            // A successful response with null data leaves the cached eating data unchanged.
            result?.data?.let {
                AppCache.setEatingBean(it)
            }
        } else {
            ToastHelper.showShort(result.msg)
        }
    }


}
