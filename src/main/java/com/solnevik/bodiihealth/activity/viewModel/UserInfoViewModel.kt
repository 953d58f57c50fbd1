/*
 * Serves the account, weight-unit and membership screens: each public method launches a coroutine
 * in viewModelScope through launchInScope, runs its request on Dispatchers.IO, then publishes the
 * result to a LiveData field or the user cache and shows a toast when the response is not
 * successful. Payment runs in a fixed order: payOrder records productCode and the paying flag,
 * CreateOrderAction creates the order and hands channel-specific PayReqData to a PayManager
 * handler, and PayResultCallback calls checkOrder on success. When paying is true, checkOrder runs
 * refreshAll and reports analytics. Several operations attach their own CoroutineExceptionHandler,
 * which passes the error to NetHelper.handleError with a tag and closes the activity's dialog when
 * it holds one.
 */
package com.solnevik.bodiihealth.activity.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import com.solnevik.bodiihealth.beans.resp.Membership
import com.solnevik.bodiihealth.beans.resp.MembershipRight
import com.solnevik.bodiihealth.beans.resp.VipMemberInfo
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.helper.YlReportHelper
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import com.tencent.connect.UserInfo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import event.UserInfoEvent
import me.simple.nm.NiceActivity
import pay.PayManager
import pay.PayStatusListener

class UserInfoViewModel : ViewModel() {

    /**
     * Toggles the unit: when the user is currently in kg it sends 2, tracked as "斤"; otherwise it
     * sends 1, tracked as "kg".
     */
    fun updateWeightUnit() {
        viewModelScope.launchInScope {
            val unit = if (UserHelper.isWeightUnitKg()) {
                2
            } else {
                1
            }

            AnalyticsTracker.trackUiClick(
                "点击体重单位",
                if (unit == 2) {
                    "斤"
                } else {
                    "kg"
                }
            )

            // Only the request runs on IO; the cache update and the LiveData post run back in the
            // launching context.
            var resp = withContext(Dispatchers.IO) {
                UpdateWeightUnitRequestCoroutine(unit)
            }
            if (resp.isSuccessful) {
                // When no user is cached, the cache is left alone but weightUnit is still posted,
                // so observers switch even without a stored user.
                UserHelper.loadUserCache()?.run {
                    weightUnit = unit
                    UserHelper.saveUserCache(this)
                }
                weightUnit.postValue(unit)
            } else {
                //上传失败，展示失败信息
                ToastHelper.showShort(resp.msg)
            }

        }
    }


    val userInfo = MutableLiveData<UserInfo>()
    /**
     * Filled by loadVipRights; a successful response without data becomes an empty list rather
     * than null.
     */
    val membershipRights = MutableLiveData<List<MembershipRight>>()
    val vipMemberships = MutableLiveData<List<Membership>>()
    val guideMemberships = MutableLiveData<List<Membership>>()

    /**
     * Reports demographics from the cached user before fetching: gender 1 gives "男", 2 gives "女",
     * and any other value, including 0, gives "volley_error". A failed fetch shows no toast and
     * skips the callback.
     */
    fun refreshUserInfo(success: (() -> Unit)? = null) {
        viewModelScope.launchInScope {
            UserHelper.loadUserCache()?.run {
                var sex = when (gender) {
                    1 -> "男"
                    2 -> "女"
                    else -> "volley_error"
                }
                YlReportHelper.userSet(
                    mapOf(
                        Pair("gender", sex),
                        Pair("age_range", age.toString()),
                    )
                )
            }
            // Unlike most requests here, this one is called without switching to Dispatchers.IO.
            var resp = UserInfoRequestCoroutine()
            if (resp.isSuccessful) {
                // Saved and announced as UserInfoCoroutine does, so Mine rebinds the new nickname or avatar.
                resp.data?.let { UserHelper.updateUserInfo(it); UserInfoEvent().post() }
                success?.invoke()
            }
        }
    }

    fun loadVipRights() {
        viewModelScope.launchInScope {
            var resp = withContext(Dispatchers.IO) {
                VipRightRequest().request()
            }
            if (resp.isSuccessful) {
                membershipRights.value = resp.data?.list ?: mutableListOf()
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    /**
     * The dialog is shown on the caller's thread before the coroutine starts, so it is already
     * visible when the delete request begins.
     */
    fun deleteAccount(activity: NiceActivity<*>) {
        activity.showDialog()
        viewModelScope.launchInScope(AccountDeleteExceptionHandler(activity)) {

            AccountDeleteAction(activity)

            activity.dismissDialog()
        }
    }

    /**
     * params go to the server unchanged.
     */
    fun loadAccountInfo(params: Map<String, String>, success: (Boolean) -> Unit) {
        viewModelScope.launchInScope(AccountInfoExceptionHandler()) {

            var resp = withContext(Dispatchers.IO) {
                AccountInfoRequest(params)
            }
            if (resp.isSuccessful) {
                // refreshUserInfo starts its own coroutine and returns at once, so success(true)
                // runs before the refreshed user is saved.
                refreshUserInfo()
                success.invoke(true)
            } else {
                //上传失败，展示失败信息
                ToastHelper.showShort(resp.msg)
                success.invoke(false)
            }
        }
    }

    /**
     * Holds the trade number of the last created order, or "" when the server returned none.
     */
    var unitText = ""
    /**
     * Set by payOrder and reported by checkOrder as the purchased product.
     */
    var productCode = ""

    //点击支付，创建订单
    fun payOrder(
        activity: NiceActivity<*>,
        subject: String,
        code: String,
        price: Int,
        payMethod: String,
        fromPath: String,
        source: Boolean
    ) {
        // The dialog stays open through order creation and payment. It is closed by
        // CreateOrderAction on a failed response, by CreateOrderExceptionHandler, or by
        // PayResultCallback.onError.
        activity.showDialog()
        this.productCode = code
        // checkOrder refreshes the user and reports the purchase only when this flag is true.
        this.paying = source
        //创建订单中
        viewModelScope.launchInScope(CreateOrderExceptionHandler(activity)) {
            // The Int given as price reaches CreateOrderReq as goodsId.
            CreateOrderAction(
                activity,
                code,
                fromPath,
                payMethod,
                subject,
                price
            )
        }
    }

    /**
     * Runs only for a logged-in user with a cached profile.
     */
    fun reloadCurrentUser() {
        viewModelScope.launchInScope {
            if (UserHelper.isLoggedIn()) {
                UserHelper.loadUserCache()?.let { userCache ->
                    // UserInfoCoroutine fetches the user and saves it to the cache.
                    UserInfoCoroutine {
                        // The reported vip_tier and has_subscribed come from the cache object read
                        // before UserInfoCoroutine was called; for example, vipStatus 1 reports
                        // "true" and any other value reports "false".
                        YlReportHelper.userSet(
                            mapOf(
                                Pair("vip_tier", userCache.vipLevel.toString()),
                                Pair(
                                    "has_subscribed",
                                    (userCache.vipStatus == 1).toString()
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    //获取vip信息
    fun loadVipData() {
        viewModelScope.launchInScope(VipDataExceptionHandler()) {
            // Builds the loader and invokes it; a successful response without data publishes an
            // empty list.
            var resp = withContext(Dispatchers.IO) { VipDataLoader()() }
            if (resp.isSuccessful) {
                vipMemberships.value = resp.data?.list ?: mutableListOf()
            } else {
                ToastHelper.showShort(resp.msg)
            }

        }
    }

    //获取vip信息
    fun loadGuideVipData() {
        viewModelScope.launchInScope(GuideVipExceptionHandler()) {
            // This uses its own handler, so failures are logged under the tag "getGuideVipData"
            // rather than the one used by loadVipData.
            var resp = withContext(Dispatchers.IO) { GuideVipDataLoader()() }
            if (resp.isSuccessful) {
                guideMemberships.value = resp.data?.list ?: mutableListOf()
            } else {
                ToastHelper.showShort(resp.msg)
            }

        }
    }

    //会员记录信息
    val vipMemberInfos = MutableLiveData<List<VipMemberInfo>>()

    //加载我的会员记录
    fun loadVipRecords(position: Int) {
        viewModelScope.launchInScope(VipRecordExceptionHandler()) {

            // position is passed to the loader unchanged, and the returned list replaces
            // vipMemberInfos.
            val resp = withContext(Dispatchers.IO) { VipRecordLoader(position)() }

            if (resp.isSuccessful) {
                vipMemberInfos.value = resp.data?.list ?: mutableListOf()
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    fun loadOrderRecord(source: Int) {
        viewModelScope.launchInScope(HelpLetterExceptionHandler()) {

            // Called without withContext; the response is not stored, and only a failure is shown.
            var resp = HelpLetterStepLoader(source)()

            if (!resp.isSuccessful) {
                ToastHelper.showShort(resp.msg)
            }
        }
    }


    /**
     * Holds 2 or 1, as sent by updateWeightUnit.
     */
    val weightUnit = MutableLiveData<Int>()
    var paying = false
    val deleteResult = MutableLiveData<Boolean>()

    fun loadUserInfo() {
        viewModelScope.launchInScope {
            ReportFYEventCoroutine()
        }
    }

    //根据支付结果后台刷新vip状态信息
    fun checkOrder(activity: NiceActivity<*>, orderNo: String) {
        viewModelScope.launchInScope(RewardExceptionHandler(activity)) {
            // The order check: closes the progress dialog; a paid order reloads the user and posts
            // the result the membership screens observe (upgrade offer or success dialog).
            RewardLoader(activity, this@UserInfoViewModel, orderNo).load()
            // A second request for the same order number fetches the data that is serialised for
            // the purchase report.
            val resp = RewardRequestLoader(orderNo)().data

            if (this@UserInfoViewModel.paying) {

                refreshAll()

                // Both values are passed through Gson, so a productCode of abc is reported with
                // its JSON quotes, as "abc".
                reportSvipPaySuccess(
                    GsonUtils.getGson().toJson(resp),
                    GsonUtils.getGson().toJson(productCode)
                )
            }

        }
    }

    /**
     * 会员支付成功上报
     */
    private fun reportSvipPaySuccess(order: String, productCode: String) {
        // Sends a single svip_pay_success event whose order and product_code properties hold the
        // JSON strings built by checkOrder.
        AnalyticsTracker.track("svip_pay_success", mapOf("order" to order, "product_code" to productCode))
    }

    //注销
    fun logoutAccount(activity: NiceActivity<*>) {

        activity.showDialog()
        viewModelScope.launchInScope(LogoutExceptionHandler(activity)) {

            // The logout request runs on IO; a failed response leaves the user logged in and shows
            // nothing.
            val resp = withContext(Dispatchers.IO) {
                LogoutRequestCoroutine()
            }
            // The dialog is dismissed twice on the normal path; dismissing before logout keeps it
            // from outliving the activity when logout leaves the page for the splash screen.
            activity.dismissDialog()
            if (resp.isSuccessful) {
                UserHelper.logoutSafely()
            }
            activity.dismissDialog()
        }
    }

    /**
     * Starts three independent coroutines with no ordering between them; each callback fires only
     * when its own request succeeds.
     */
    fun refreshAll(
        callbackInfo: (() -> Unit)? = null,
        callbackStatus: (() -> Unit)? = null
    ) {
        refreshUserInfo(callbackInfo)
        refreshVipStatus(callbackStatus)
        reloadCurrentUser()
    }

    /**
     * Saves the user and posts UserInfoEvent only if the user is logged in, the response succeeded
     * and the network is reported available when the response arrives; otherwise nothing changes
     * and success is not called.
     */
    fun refreshVipStatus(success: (() -> Unit)? = null) {
        viewModelScope.launchInScope {
            if (UserHelper.isLoggedIn()) {
                var resp = UserInfoRequestCoroutine()
                if (resp.isSuccessful && NetHelper.isNetworkAvailable()) {
                    //保存用户信息
                    resp.data?.let { UserHelper.updateUserInfo(it) }
                    // 更新数据中心
                    UserInfoEvent().post()
                    success?.invoke()
                }
            }
        }
    }


    /**
     * 更新用户信息
     * **/
    private suspend fun AccountInfoRequest(params: Map<String, String>): BaseResp<Any> {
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
        // Maps the arguments onto the request: ref_from becomes entrance, type becomes orderType,
        // gatewayCode becomes payType, and goodsCode becomes subject.
        return NetHelper.apiService.createOrder(
            CreateOrderReq(
                code = code,
                entrance = ref_from,
                orderType = type,
                payType = gatewayCode,
                subject = goodsCode,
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
        val result = withContext(Dispatchers.IO) {
            // The order type is always "vip".
            val body = CreateOrderRequest(code, fromPath, "vip", payMethod, subject, goodsId)
            body
        }
        if (result.isSuccessful()) {
            // A successful response with null data starts no payment.
            result.data?.let {
                //如果创建成功，保存订单号
                unitText = it.tradeNo ?: ""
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
                    // If PayManager returns null, no listener is set and no payment is started.
                    PayManager.getPayApi(2)
                else PayManager.getPayApi(1)
                // The listener is attached before pay so the result reaches PayResultCallback.
                payHandler?.setPayListener(PayResultCallback(this, activity, it))
                payHandler?.pay(activity, payReqData)
            }
        } else {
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
        /**
         * A missing tradeNo is passed on as "".
         */
        override fun onSuccess() {
            // 检查订单状态
            model.checkOrder(activity, resp.tradeNo ?: "")
        }

        /**
         * Always closes the dialog, and shows the failure toast with the error code for every code
         * except "6001".
         */
        override fun onError(errorCode: String) {
            activity.dismissDialog()
            if (errorCode != "6001") {
                ToastHelper.showShort(activity.getString(R.string.pay_fail, errorCode))
            }
        }
    }

    class CreateOrderExceptionHandler(private val activity: NiceActivity<*>) :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        /**
         * Covers any exception thrown while creating the order or starting payment.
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
            // This handler holds no activity, so it only logs the error under the tag
            // "accountInfo".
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
        // The account to delete is not named in the request.
        return NetHelper.apiService.deleteAccount()
    }

    /**
     * The dialog is closed before logout, so it is gone before logoutSafely runs.
     */
    private suspend fun AccountDeleteAction(activity: NiceActivity<*>) {
        val result = withContext(Dispatchers.IO) {
            AccountDeleteRequest()
        }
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

    /**
     * On success, the returned data is stored with AppCache.setEatingBean; null data stores
     * nothing.
     */
    private suspend fun EatingAction() {
        val result = withContext(Dispatchers.IO) {
            EatingRequest()
        }
        if (result.isSuccessful()) {
            result?.data?.let {
                AppCache.setEatingBean(it)
            }
        } else {
            ToastHelper.showShort(result.msg)
        }
    }


}
