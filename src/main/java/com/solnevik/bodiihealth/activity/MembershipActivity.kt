/*
 * Shows a membership purchase screen: it loads membership rights and membership plans through
 * UserInfoViewModel, shows them in lists, and lets the user pay for the selected plan with one of
 * two payment methods. Data requested in loadData comes back through LiveData observers in
 * observeData, which refill the backing lists and redraw their adapters. Plan selection lives in
 * selectedId, which the item binder reads and updates. Payment starts an order in the view model,
 * and the result arrives as a PayEvent over EventBus, which is registered in initView and
 * unregistered in onDestroy.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.UserInfoViewModel
import com.solnevik.bodiihealth.beans.TransFormBean
import com.solnevik.bodiihealth.beans.resp.Membership
import com.solnevik.bodiihealth.beans.resp.MembershipRight
import com.solnevik.bodiihealth.databinding.ActivityMembershipBinding
import com.solnevik.bodiihealth.dialog.ExitDialog
import com.solnevik.bodiihealth.dialog.PaymentConfirmDialog
import com.solnevik.bodiihealth.helper.Analytics
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as clickDebounce
import com.solnevik.bodiihealth.ktx.highlightText
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import app.itemBinder.MembershipCaseItemBinder as BannerBinder
import app.itemBinder.MembershipItemBinder
import app.itemBinder.MembershipRightBinder
import cleaner.PageCleaner
import event.PayEvent
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import state.StateView
import tracker.PaymentTracker

class MembershipActivity : NiceActivity<ActivityMembershipBinding>() {

    private val viewModel by viewModels<UserInfoViewModel>()
    private val membershipRights = mutableListOf<MembershipRight>()
    private val rightsAdapter = MultiTypeAdapter(membershipRights)
    private val memberships = mutableListOf<Membership>()
    private val membershipAdapter = MultiTypeAdapter(memberships)
    /**
     * -1 means no plan is selected, so pay finds no match and does nothing until a plan is chosen.
     */
    private var selectedId = -1
    private val bannerAdapter = MultiTypeAdapter(AppConfig.banners())

    /**
     * Read once on first use; it falls back to an empty string when the launching Intent has no
     * extra, and it is sent with every order created on this screen.
     */
    val fromPath: String by lazy { readFromPath() }

    private fun readFromPath(): String {
        val value = intent.getStringExtra(FROM_PATH_EXTRA)
        return value ?: ""
    }


    /**
     * Built lazily because it binds to a view from binding, so it is first used when loadData
     * calls setLoading(true).
     */
    private val loadingController by lazy {
        StateView.get()
            .setLoadingLayout(R.layout.nice_state_view_loading)
            .bind(binding.i)
    }

    /**
     * Two requests run here but share one loading indicator, and whichever response arrives first
     * hides it.
     */
    override fun loadData() {
        setLoading(true)
        viewModel.loadRights()
        viewModel.loadMemberships()
    }

    override fun observeData() {
        viewModel.rightsLiveData.observe(this) { rights ->
            setLoading(false)
            membershipRights.clear()
            membershipRights.addAll(rights)
            rightsAdapter.notifyDataSetChanged()
        }
        viewModel.membershipsLiveData.observe(this) { member ->
            setLoading(false)
            memberships.clear()
            memberships.addAll(member)
            // The default plan becomes the selection on every reload; for example, plans with ids
            // 5 and 7 where only 7 has isDefault() == 1 give selectedId 7, and if no plan is
            // marked the selection resets to -1.
            val defaultMember = memberships.firstOrNull { it.isDefault() == 1 }
            selectedId = defaultMember?.id ?: -1
            membershipAdapter.notifyDataSetChanged()
        }
        viewModel.exitLiveData.observe(this) { hasOnGoing ->
            if (hasOnGoing) {
                // The dialog callback closes the screen only when the view model reports something
                // ongoing.
                ExitDialog.show(this) { finishActivity() }
            }
        }
        binding.apply {
            b.clickDebounce { pay(AppConfig.PayMethod.alipay()) }
            c.clickDebounce { pay(AppConfig.PayMethod.wechat()) }
            m.clickDebounce { SimpleWebViewActivity.start(this@MembershipActivity, AppConfig.membershipAgreementUrl()) }
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            loadingController.show()
        } else {
            loadingController.hide()
        }
    }

    override fun initView() {
        Analytics.pageView("购买会员页面")
        // The guard is there because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.l.apply {
            setStatesBarHeight()
            setLeftText("关闭") {
                finish()
            }
        }
        binding.apply {

            // The binder reads the current selection through the provider and reports new selections back
            membershipAdapter.register(Membership::class, MembershipItemBinder(object : MembershipItemBinder.SelectedIdProvider {
                override fun getSelectedId(): Int {
                    return selectedId
                }
            }) {
                // The whole list is redrawn so that the previously selected item also updates, not
                // only the new one.
                selectedId = it
                membershipAdapter.notifyDataSetChanged()
            })
            j.adapter = membershipAdapter
            j.layoutManager = LinearLayoutManager(this@MembershipActivity, RecyclerView.HORIZONTAL, false)

            rightsAdapter.register(MembershipRight::class, MembershipRightBinder())
            k.adapter = rightsAdapter

            bannerAdapter.register(TransFormBean::class, BannerBinder())
            r.adapter = bannerAdapter
            d.setupWithViewPager2(r) {
                // Page changes need no handling here
            }

            // Only the highlighted phrase inside the service text is tappable, and tapping it
            // opens the membership agreement page.
            p.highlightText(StringUtils.getString(R.string.membership_service_content), listOf(StringUtils.getString(R.string.membership_service_high_light)), "#6A7A2A") {
                SimpleWebViewActivity.start(this@MembershipActivity, AppConfig.membershipAgreementUrl())
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the bus from holding on to the destroyed activity and delivering
        // events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        PageCleaner.clear()
    }

    /**
     * If binding.e is not checked, the dialog asks first; its first callback carries on with the
     * payment and its second opens the agreement page instead.
     */
    fun pay(paMethod: String) {
        val membership = memberships.firstOrNull { it.id == selectedId }
        membership?.let {
            if (binding.e.isChecked) {
                startPayment(it, paMethod)
            } else {
                PaymentConfirmDialog.show(
                    this,
                    {
                        startPayment(it, paMethod)
                    },
                    {
                        SimpleWebViewActivity.start(this, AppConfig.membershipAgreementUrl())
                    }
                )
            }
        }
    }

    private fun startPayment(it: Membership, paMethod: String) {
        // Setting the check here means later payments on this screen skip the confirmation dialog.
        binding.e.isChecked = true
        PaymentTracker.onPayStart(this)
        viewModel.createOrder(this, it.name, it.code, paMethod, fromPath)
    }

    /**
     * Delivered on the main thread. A success verifies the order the view model kept as
     * pendingOrder, a cancel only dismisses loading, and any other result also shows the failure
     * toast with the event's error code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: PayEvent) {
        if (event.isSuccess()) {
            viewModel.verifyOrder(this, viewModel.pendingOrder)
        } else if (event.isCancelled()) {
            dismissLoading()
        } else {
            ToastHelper.show(StringUtils.getString(R.string.pay_fail, event.errorCode()?.toString()))
            dismissLoading()
        }
    }

    companion object {
        const val FROM_PATH_EXTRA = "fromPath"
        const val EMPTY = "empty"

        /**
         * The source path is tracked before launch and then passed as an extra that fromPath reads
         * back.
         */
        fun start(context: Context, fromPath: String) {
            Analytics.trackFromPath(fromPath)
            context.startActivity(Intent(context, MembershipActivity::class.java).apply {
                putExtra(FROM_PATH_EXTRA, fromPath)
            })
        }
    }
}
