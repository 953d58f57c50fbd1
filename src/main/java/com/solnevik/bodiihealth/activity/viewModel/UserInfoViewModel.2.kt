package com.solnevik.bodiihealth.activity.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.connect.UserInfo
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.Membership
import com.solnevik.bodiihealth.beans.resp.MembershipRight
import com.solnevik.bodiihealth.beans.resp.VipMemberInfo
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

class UserInfoViewModel : ViewModel() {

    /**
     * Toggles the unit: if the cache says kg, 2 is sent, otherwise 1. The tracked label is the new
     * unit, so 2 is logged as 斤 and 1 as kg.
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

            var resp = withContext(Dispatchers.IO) {
                weightUnitRequest(unit)
            }
            // The cached user and the LiveData change only after the server accepts the new unit,
            // so a failed request leaves the old unit everywhere.
            if (resp.isSuccessful) {
                UserHelper.loadUserCache()?.run {
                    weightUnit = unit
                    UserHelper.saveUserCache(this)
                }
                // postValue rather than value, so the update is queued to the main thread and
                // observers may see it a frame later.
                weightUnit.postValue(unit)
            } else {
                //上传失败，展示失败信息
                ToastHelper.showShort(resp.msg)
            }

        }
    }


    val userInfo = MutableLiveData<UserInfo>()
    val membershipRights = MutableLiveData<List<MembershipRight>>()
    val vipMemberships = MutableLiveData<List<Membership>>()
    val guideMemberships = MutableLiveData<List<Membership>>()

    fun refreshUserInfo(success: (() -> Unit)? = null) {
        viewModelScope.launchInScope {
            UserHelper.getUserCache()?.run {
                // Genders other than 1 and 2 are sent to analytics with the placeholder value as
                // shown.
                var sex = when (gender) {
                    1 -> "男"
                    2 -> "女"
                    else -> "volley_error"
                }
                FYAnalyticsTracker.logFySetUserProperties(
                    uid.toString(),
                    mapOf(
                        Pair("gender", sex),
                        Pair("age_range", ageRangeTag),
                        Pair("height", height.toString()),
                    )
                )
            }
            // The insurance parameter is read from the cache after the request, so it reflects
            // whatever the user-info request stored; it is applied even when the request failed.
            var resp = getUserInfoRequest()
            UserHelper.getUserCache()?.insuranceParam?.let {
                NetHelper.setInsuranceParam(it)
            }
            if (resp.isSuccessful) {
                success?.invoke()
            }
        }
    }

    fun loadVipRights() {
        viewModelScope.launchInScope {
            var resp = withContext(Dispatchers.IO) {
                membershipRightRequest()
            }
            if (resp.isSuccessful) {
                // A missing list publishes an empty list, so observers can clear old rights
                // instead of keeping stale ones.
                membershipRights.value = resp.data?.list ?: mutableListOf()
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    /**
     * The dialog is shown before launching; the success path dismisses it after the request, and
     * AccountDeleteExceptionHandler dismisses it when the request throws.
     */
    fun deleteAccount(activity: NiceActivity<*>) {
        activity.showDialog()
        viewModelScope.launchInScope(AccountDeleteExceptionHandler(activity)) {

            accountDeleteRequest()

            activity.dismissDialog()
        }
    }

    fun loadAccountInfo(params: Map<String, String>, success: (Boolean) -> Unit) {
        viewModelScope.launchInScope(AccountInfoExceptionHandler()) {

            var resp = withContext(Dispatchers.IO) {
                accountInfoRequest(params)
            }
            // On success the user info is refreshed in the background; success(true) is called
            // without waiting for it.
            if (resp.isSuccessful) {
                refreshUserInfo()
                success.invoke(true)
            } else {
                //上传失败，展示失败信息
                ToastHelper.showShort(resp.msg)
                success.invoke(false)
            }
        }
    }

    var unitText = ""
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
        activity.showDialog()
        // productCode and paying are stored on the view model so a later checkOrder can report
        // this purchase; a second payOrder overwrites them.
        this.productCode = code
        this.paying = source
        //创建订单中
        viewModelScope.launchInScope(CreateOrderExceptionHandler(activity)) {
            paymentRequest(
                activity,
                code,
                fromPath,
                payMethod,
                subject,
                price,
                this@UserInfoViewModel
            )
        }
    }

    fun reloadCurrentUser() {
        viewModelScope.launchInScope {
            if (UserHelper.isUserLogin()) {
                UserHelper.getUserCache()?.let { userCache ->
                    loadUserById(userCache.uid, object : JSONCallback() {
                        override fun onSuccess(response: BaseResp<*>?) {
                            (response?.data as String?)?.let {
                                // The server returns the user as a JSON string; appending "" turns
                                // a null token into the text "null" rather than passing null.
                                NetHelper.saveUserCache(it, userCache.token + "", true)
                            }

                            // Analytics uses vipTier and isVip from the cache captured before
                            // saving, so the reported values can lag the response just stored.
                            FYAnalyticsTracker.logFySetUserProperties(
                                userCache.uid.toString(),
                                mapOf(
                                    Pair("vip_tier", userCache.vipTier.toString()),
                                    Pair(
                                        "has_subscribed",
                                        (userCache.isVip == "1").toString()
                                    )
                                )
                            )
                        }
                    })
                }
            }
        }
    }

    //获取vip信息
    fun loadVipData() {
        viewModelScope.launchInScope(VipDataExceptionHandler()) {
            var resp = withContext(Dispatchers.IO) { VipDataRequest() }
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
            var resp = withContext(Dispatchers.IO) { GuideVipDataRequest() }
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

            val resp = withContext(Dispatchers.IO) { vipInfoRequest(position) }

            if (resp.isSuccessful) {
                vipMemberInfos.value = resp.data?.list ?: mutableListOf()
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    fun loadOrderRecord(source: Int) {
        viewModelScope.launchInScope(HelpLetterExceptionHandler()) {

            var resp = helActionRecordRequest(source)

            if (!resp.isSuccessful) {
                ToastHelper.showShort(resp.msg)
            }
        }
    }


    val weightUnit = MutableLiveData<Int>()
    var paying = false
    val deleteResult = MutableLiveData<Boolean>()

    fun loadUserInfo() {
        viewModelScope.launchInScope {
            FYAnalyticsTracker.reportFYEventLog("负一屏内部：：", "-用户进入体重输入页面")
        }
    }

    //根据支付结果后台刷新vip状态信息
    fun checkOrder(activity: NiceActivity<*>, orderNo: String) {
        viewModelScope.launchInScope(RewardExceptionHandler(activity)) {
            // The result is only serialized for the success report; it is read before checking
            // paying, so the request runs even when paying is false.
            val resp = checkRewardOrderRequest(orderNo).data

            // paying is set from the source flag in payOrder; only then does a checked order
            // trigger a full refresh and the payment success report.
            if (this@UserInfoViewModel.paying) {

                refreshAll()

                reportSvipPaySuccess(
                    GsonUtils.getGsonInstance().toJson(resp),
                    GsonUtils.getGsonInstance().toJson(productCode)
                )
            }

        }
    }

    //注销
    fun logoutAccount(activity: NiceActivity<*>) {

        activity.showDialog()
        viewModelScope.launchInScope(LogoutExceptionHandler(activity)) {

            val resp = withContext(Dispatchers.IO) {
                accountLogoutRequest()
            }
            // The dialog is dismissed twice on the normal path; dismissing before logout keeps it
            // from outliving the activity when gotoPage leaves the page.
            activity.dismissDialog()
            if (resp.isSuccessful) {
                UserHelper.logout()
                FYSplashHelper.gotoPage(activity)
            }
            activity.dismissDialog()
        }
    }

    /**
     * The three refreshes run as independent coroutines, so their callbacks may fire in any order
     * or not at all.
     */
    fun refreshAll(
        callbackInfo: (() -> Unit)? = null,
        callbackStatus: (() -> Unit)? = null
    ) {
        refreshUserInfo(callbackInfo)
        refreshVipStatus(callbackStatus)
        reloadCurrentUser()
    }

    fun refreshVipStatus(success: (() -> Unit)? = null) {
        viewModelScope.launchInScope {
            if (UserHelper.isUserLogin()) {
                var resp = healthPlanRequest()
                // Success also requires a network check made after the response arrives; otherwise
                // the data center and cached user stay unchanged and success is not called.
                if (resp.isSuccessful && NetHelper.isNetworkAvailable()) {
                    // 更新数据中心
                    DataCenterUtils.updateAllWatcher()
                    //保存用户信息
                    UserHelper.updateUserInfo(resp.data)
                    success?.invoke()
                }
            }
        }
    }

}
