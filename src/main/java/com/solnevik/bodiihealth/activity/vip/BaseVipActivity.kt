/*
 * A base activity for the membership purchase pages: subclasses supply vipType, headerView,
 * onMembershipSelected and onBackRequested, and the base owns the shared lists, their
 * MultiTypeAdapters and a UserInfoViewModel. initParams registers with EventBus and adds item
 * binders. initListener intercepts back presses and observes rights and deleteResult. initData
 * shows the loading view over headerView and starts the loads, and the rights observer hides that
 * view again. Payment goes through pay, directly or after an agreement dialog. The result returns
 * as a ShareResultEvent on the main thread, and onDestroy unregisters and releases PayManager.
 */
package com.solnevik.bodiihealth.activity.vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.itemBinder.MembershipCaseItemBinder
import app.itemBinder.MembershipRightBinder
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.UserInfoViewModel
import com.solnevik.bodiihealth.beans.TransFormBean
import com.solnevik.bodiihealth.beans.resp.Membership
import com.solnevik.bodiihealth.beans.resp.MembershipRight
import com.solnevik.bodiihealth.dialog.CommonCenterDialog
import com.solnevik.bodiihealth.dialog.MembershipSuccessDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.highlightKeywords
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import privacy.PrivacyHelper
import event.ShareResultEvent
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.PayManager
import stateview.StateViewManager

/**
 * 会员页面的通用基类
 *
 * 通过 vipType 区分会员场景
 */
abstract class BaseVipActivity<VB : ViewBinding> : NiceActivity<VB>() {

    /**
     * VIP_TYPE_FROM_PATH is used here as an intent extra key, not as a vipType value.
     */
    companion object {
        const val VIP_TYPE_GUIDE = "guide"
        const val VIP_TYPE_NORMAL = "normal"
        const val VIP_TYPE_EMPTY = "empty"
        const val VIP_TYPE_FROM_PATH = "fromPath"

        /**
         * Both checks compare case-sensitively, so "Guide" matches neither.
         */
        fun isGuide(vipType: String) = vipType == VIP_TYPE_GUIDE
        fun isNormal(vipType: String) = vipType == VIP_TYPE_NORMAL

        /**
         * A missing extra becomes an empty string, so fromPath is never null.
         */
        internal fun BaseVipActivity<*>.readFromPath(): String =
            intent.getStringExtra(VIP_TYPE_FROM_PATH) ?: ""

        /**
         * headerView must be non-null on first access of loadingView, which happens in initData's
         * setLoadingVisible(true); otherwise the !! throws.
         */
        internal fun BaseVipActivity<*>.createLoadingView(): StateViewManager =
            StateViewManager.builder().setLoadingLayout(R.layout.nice_state_view_loading).wrap(headerView!!)

        internal fun BaseVipActivity<*>.openServicePage(index: Int) {
            SimpleWebViewActivity.launch(this, AppConfig.membershipTermsUrl)
        }

        /**
         * The list is refilled in place because rightsAdapter was built around this same list
         * object, and a new list would not reach the adapter. The loading view is hidden before
         * the refill.
         */
        internal fun BaseVipActivity<*>.updateRights(rights: List<MembershipRight>) {
            setLoadingVisible(false)
            this.rights.clear()
            this.rights.addAll(rights)
            rightsAdapter.notifyDataSetChanged()
        }

        /**
         * Receives the deleteResult value, and false is ignored. If the user is not paying and
         * productCode equals Membership.MONTH ignoring case, the first option passing
         * isUpMonth2HalfYear is picked; for Membership.YEAR the first passing isUpYear2Forever is
         * picked.
         */
        internal fun BaseVipActivity<*>.handleUpgradeState(isMembershipUpgrade: Boolean) {
            if (!isMembershipUpgrade) return
            val upgradeTarget = if (!userInfoViewModel.paying
                && userInfoViewModel.productCode.equals(Membership.MONTH, ignoreCase = true)
            ) {
                upgradeOptions.firstOrNull { it.isUpMonth2HalfYear() }
            } else if (!userInfoViewModel.paying
                && userInfoViewModel.productCode.equals(Membership.YEAR, ignoreCase = true)
            ) {
                upgradeOptions.firstOrNull { it.isUpYear2Forever() }
            } else {
                null
            }
            // The target is null while paying, for any other product code, or when no option
            // matches (for example an empty upgradeOptions), and then the exit dialog is shown
            // instead.
            if (upgradeTarget == null) showExitDialog() else onMembershipSelected(upgradeTarget)
        }

        internal fun BaseVipActivity<*>.finishActivity() {
            finish()
        }

        /**
         * checked runs first, then the same privacy init and payOrder call that pay makes when
         * agreement is already given.
         */
        internal fun BaseVipActivity<*>.startPayment(
            checked: () -> Unit,
            membership: Membership,
            payMethod: String,
            fromPath: String,
            useCoupon: Boolean,
        ) {
            checked()
            PrivacyHelper.init(this)
            userInfoViewModel.payOrder(
                this,
                membership.name,
                membership.code,
                membership.id,
                payMethod,
                fromPath,
                useCoupon
            )
        }
    }
    // ──────────────────── userInfoViewModel ────────────────────

    val userInfoViewModel by viewModels<UserInfoViewModel>()

    // ──────────────────── abstract ────────────────────

    /** 会员页面类型，如 normal、guide */
    abstract val vipType: String

    /** 选中可升级的会员 */
    abstract fun onMembershipSelected(membership: Membership)

    // ──────────────────── 共享数据 ────────────────────

    val rights = mutableListOf<MembershipRight>()

    /** 会员类型 */
    val memberships = mutableListOf<Membership>()

    /**
     * This adapter wraps rights directly, so the list must be changed in place and then notified.
     */
    val rightsAdapter: MultiTypeAdapter = MultiTypeAdapter(rights)

    val goodsList = mutableListOf<Membership>()

    /** 根据用户持有会员类型，给出可升级的会员类型 */
    val upgradeOptions = mutableListOf<Membership>()

    /**
     * The adapter shares the goodsList instance, so goodsList must be changed in place, as with
     * rights.
     */
    val goodsAdapter: MultiTypeAdapter = MultiTypeAdapter(goodsList)

    /**
     * Lazy, so headerView from the subclass is read only on first use, not at construction.
     */
    val loadingView: StateViewManager by lazy { createLoadingView() }

    val fromPath by lazy { readFromPath() }
    /**
     * Wraps AppConfig.bodyCaseList itself, with items rendered by the TransFormBean binder
     * registered in initParams.
     */
    val membershipAdapter: MultiTypeAdapter = MultiTypeAdapter(AppConfig.bodyCaseList)

    /** 子类实现，提供加载状态视图所覆盖的 View */
    abstract val headerView: View?

    fun setLoadingVisible(visible: Boolean) {
        if (visible) loadingView.showLoading() else loadingView.showContent()
    }

    // ════════════════════════════════ 统一初始化 ════════════════════════════════

    override fun initParams() {
        AnalyticsTracker.trackUiLaunch("购买会员页面")
        // The isRegistered guard stops a second register call, which EventBus rejects, if
        // initParams runs again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Binders are registered here, before any data arrives through the observers set up in initListener.
        rightsAdapter.register(MembershipRight::class.java, MembershipRightBinder())
        membershipAdapter.register(TransFormBean::class.java, MembershipCaseItemBinder())
    }

    override fun initListener() {
        // The callback is enabled from the start and tied to this activity's lifecycle, so every
        // back press reaches onBackRequested and the subclass decides whether to finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackRequested()
            }
        })
        userInfoViewModel.apply {
            membershipRights.observe(this@BaseVipActivity) { rights ->
                this@BaseVipActivity.updateRights(rights)
            }
            deleteResult.observe(this@BaseVipActivity) { result ->
                this@BaseVipActivity.handleUpgradeState(result)
            }
        }
    }

    override fun initData() {
        // The loading view stays up until membershipRights delivers a list to updateRights.
        setLoadingVisible(true)
        // 0 表示无需加载会员记录
        val vipLevel = when (vipType) {
            // For example, "normal" maps to 1, "guide" to 2, and "empty" or any other value to 0.
            VIP_TYPE_NORMAL -> 1
            VIP_TYPE_GUIDE -> 2
            else -> 0
        }
        // Records load only for the two known page types, and never for a forever VIP.
        if (vipLevel != 0 && !UserHelper.isForeverVip()) {
            userInfoViewModel.loadVipRecords(vipLevel)
        }
        // The rights list observed in initListener comes from this request.
        userInfoViewModel.loadVipRights()
        userInfoViewModel.loadUserInfo()
    }

    // ════════════════════════════════ 带拦截的返回键 ════════════════════════════════


    /**
     * 拦截返回键，由子类实现返回逻辑
     */
    abstract fun onBackRequested()


    fun showExitDialog() {
        // The activity finishes from the dialog's callback, not immediately.
        MembershipSuccessDialog.show(this) {
            finishActivity()
        }
    }

    // ════════════════════════════════ 统一支付 ════════════════════════════════

    fun pay(
        agreed: Boolean,
        membership: Membership,
        payMethod: String,
        fromPath: String,
        useCoupon: Boolean,
        checked: () -> Unit,
    ) {
        // With prior agreement, payOrder runs at once and checked is not called. Otherwise the
        // agreement dialog's confirm callback runs startPayment, which calls checked before
        // paying.
        if (agreed) {
            PrivacyHelper.init(this@BaseVipActivity)
            userInfoViewModel.payOrder(
                this@BaseVipActivity,
                membership.name,
                membership.code,
                membership.id,
                payMethod,
                fromPath,
                useCoupon
            )
        } else {
            CommonCenterDialog.showAgreement(
                this,
                { startPayment(checked, membership, payMethod, fromPath, useCoupon) },
                { index -> openServicePage(index) }
            )
        }
    }

    // ──────────────────── 生命周期 & 事件 ────────────────────

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy pairs with the registration in initParams, so no events reach a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // PayManager is released after unregistering, so no later pay event is handled here.
        PayManager.release()
    }

    /**
     * Delivered on the main thread, so the toast and dialog calls below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: ShareResultEvent) {
        // Success is checked before cancel: success verifies the order with unitText, cancel only
        // dismisses, and any other result shows the failure code and then dismisses.
        when {
            event.isSuccess -> userInfoViewModel.checkOrder(this, userInfoViewModel.unitText)
            event.isCancel -> dismissDialog()
            else -> {
                val code = event.code()
                ToastHelper.showShort(
                    StringUtils.getString(R.string.pay_fail, code?.toString())
                )
                dismissDialog()
            }
        }
    }


    // ──────────────────── 内部工具 ────────────────────

    fun updatePayIcons(alipay: ImageView, wxPay: ImageView) {
        binding
        alipay.setImageResource(
            if (AppCache.isPayWechat()) R.drawable.ic_payment_ck_normal
            else R.drawable.ic_payment_ck_checked
        )
        wxPay.setImageResource(
            if (AppCache.isPayWechat()) R.drawable.ic_payment_ck_checked
            else R.drawable.ic_payment_ck_normal
        )
    }

    fun setServiceContent(view: TextView) {
        // Only testFlag "3601" uses the alternate content string; both branches highlight the same
        // keyword, colour and click handler.
        if (AppConfig.testFlag == "3601"){
            view.highlightKeywords(
                StringUtils.getString(R.string.membership_service_content_3601),
                listOf(StringUtils.getString(R.string.membership_service_high_light)),
                stringColor = "#6A7A2A",
                onKeywordClick = { openServiceLink(it) }
            )
        }else{
            view.highlightKeywords(
                StringUtils.getString(R.string.membership_service_content),
                listOf(StringUtils.getString(R.string.membership_service_high_light)),
                stringColor = "#6A7A2A",
                onKeywordClick = { openServiceLink(it) }
            )
        }
    }

    internal fun BaseVipActivity<*>.openServiceLink(index: Int) {
        SimpleWebViewActivity.launch(this, AppConfig.membershipTermsUrl)

    }
}
