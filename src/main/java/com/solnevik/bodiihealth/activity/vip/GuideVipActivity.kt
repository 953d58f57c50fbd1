/*
 * Drives a membership purchase screen that lists guide plans, lets the user pick one and a pay
 * channel, and opens payment through the inherited pay flow. The view model's guideMemberships
 * data fills goodsList and upgradeOptions, and a selection id shared by both row binders marks the
 * chosen plan. A ten-minute on-screen countdown runs once per activity and, on finishing, hides
 * its panel and redraws the forever-plan row. Back presses go through onBackRequested, which may
 * show a leave dialog once before closing, and every payment route passes through showPayDialog,
 * which reads the agreement checkbox and the stored pay channel.
 */
package com.solnevik.bodiihealth.activity.vip

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import app.itemBinder.ForeverBinder
import app.itemBinder.VipBinder
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.Membership
import com.solnevik.bodiihealth.beans.resp.SelectedProxy
import com.solnevik.bodiihealth.databinding.ActivityGuideVipBinding
import com.solnevik.bodiihealth.dialog.MembershipSubscribeDialog
import com.solnevik.bodiihealth.dialog.UpgradeDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible

class GuideVipActivity : BaseVipActivity<ActivityGuideVipBinding>() {

    /**
     * Id of the chosen plan; -1 means none, and then the next button does nothing because no item
     * matches.
     */
    private var selectedId = -1

    /**
     * Kept as a field so the countdown can switch its countdownRunning flag; it must be assigned
     * in initParams before startCountDown runs.
     */
    private lateinit var foreverBinder: ForeverBinder

    /**
     * Lazy, so the dialog is built on first back press. Its first callback maps type 2 to WeChat
     * and anything else to Alipay, then pays for the first plan whose code matches Membership.YEAR
     * ignoring case; if none matches, nothing is paid. The second callback mirrors the dialog's
     * agreement state onto the screen checkbox.
     */
    private val leaveDialog by lazy {
        MembershipSubscribeDialog(
            this,
            { type ->
                AppCache.setPayWechat(type == 2)
                updatePaymentChecks()
                goodsList.firstOrNull { it.code.equals(Membership.YEAR, true) }?.let {
                    showPayDialog(it, "会员挽留弹窗", false)
                }
            },
            { checked ->
                binding.cbAgreement.isChecked = checked
            }
        )
    }

    private val upgradeDialog by lazy {
        // The first callback pays for the chosen option as an upgrade, the second falls back to
        // the exit dialog, and the third keeps the screen checkbox in step with the dialog.
        UpgradeDialog(
            this,
            {
                showPayDialog(it, "升级弹窗", true)
            },
            {
                showExitDialog()
            },
            { checked ->
                binding.cbAgreement.isChecked = checked
            }
        )
    }

    /**
     * Length of the countdown in seconds; startCountDown clamps a negative value to 0, which makes
     * the timer finish at once.
     */
    var countdownSeconds = 10 * 60
    private var countDownTimer: CountDownTimer? = null
    /**
     * Guards startCountDown so a second call does not create a second timer.
     */
    var isCountdownStarted = false
    /**
     * Only ever set to true, so the leave dialog appears at most once per activity instance.
     */
    private var leavePopShown = false

    override val vipType: String
        get() = "guide"

    override val headerView: View?
        get() = binding.flContent

    override fun initData() {
        super.initData()
        // Users who are both VIP and forever VIP have nothing to buy: the goods, pay method and
        // bottom sections are hidden. Others see them, and the guide plans are loaded.
        if (UserHelper.isVip() && UserHelper.isForeverVip()) {
            binding.clGoodsCard.gone()
            binding.clPayMethod.gone()
            binding.clBottomContainer.gone()
        } else {
            binding.clGoodsCard.visible()
            binding.clPayMethod.visible()
            binding.clBottomContainer.visible()
            userInfoViewModel.loadGuideVipData()

        }
        // Runs for every user, whether or not the plan sections are shown.
        userInfoViewModel.loadVipRecords(2)
    }

    override fun initListener() {
        super.initListener()
        userInfoViewModel.vipMemberInfos.observe(this) { list ->
            binding.vuBanner.show(this, list!!)
        }
        userInfoViewModel.guideMemberships.observe(this) { response ->
            setLoadingVisible(false)
            memberships.clear()
            memberships.addAll(response!!)
            goodsList.clear()
            upgradeOptions.clear()
            // The same response is split twice: isPage items become the visible plan rows and
            // isUpdate items the upgrade choices, and one item may land in both lists.
            goodsList.addAll(response.filter { it.isPage() })
            upgradeOptions.addAll(response.filter { it.isUpdate() })
            // Preselects the first plan flagged isDefault == 1, or clears the selection to -1 when
            // none is flagged.
            selectedId = goodsList.firstOrNull { it.isDefault == 1 }?.id ?: -1
            goodsAdapter.notifyDataSetChanged()
        }

        binding.nextBtn.handleThrottledClick { _ ->
            val target = goodsList.firstOrNull { it.id == selectedId }
            if (target != null) showPayDialog(target, fromPath, false)
        }

        binding.btnAlipay.handleThrottledClick {
            AppCache.setPayWechat(false)
            updatePaymentChecks()
        }
        binding.btnWechat.handleThrottledClick {
            AppCache.setPayWechat(true)
            updatePaymentChecks()
        }
        binding.tvAgreement.handleThrottledClick {
            SimpleWebViewActivity.launch(this, AppConfig.membershipTermsUrl)
        }
    }

    override fun initParams() {
        super.initParams()
        val topNavBar = binding.topNavBar
        topNavBar.setStatesBarHeight()
        topNavBar.setLeftText(topNavBar.context.getString(R.string.close_vip)) {
            onBackRequested()
        }

        updatePaymentChecks()

        // Both binders share the same selection callback
        val onSelect: (Int) -> Unit = { id ->
            selectedId = id
            goodsAdapter.notifyDataSetChanged()
        }
        foreverBinder = ForeverBinder(object : SelectedProxy {
            override fun getSelectedId(): Int {
                return this@GuideVipActivity.selectedId
            }
        }, onSelect)
        val vipBinder = VipBinder(object : SelectedProxy {
            override fun getSelectedId(): Int {
                return this@GuideVipActivity.selectedId
            }
        }, onSelect)
        // Rows whose code equals Membership.FOREVER, ignoring case, use ForeverBinder and all
        // others use VipBinder; the position argument is not used.
        goodsAdapter
            .register(Membership::class.java)
            .to(foreverBinder, vipBinder)
            .withKotlinClassLinker { position: Int, membership: Membership ->
                if (membership.code.equals(Membership.FOREVER, true)) {
                    ForeverBinder::class
                } else {
                    VipBinder::class
                }
            }
        binding.rlGoods.adapter = goodsAdapter
        binding.rlRight.adapter = rightsAdapter
        binding.vpCaseShare.adapter = membershipAdapter
        binding.caseIndicator.setupWithViewPager2(binding.vpCaseShare) { }
        setServiceContent(binding.tvMemberProtocol)
        // The case-share section is shown only when testFlag equals this exact string.
        if (AppConfig.testFlag == "3601") {
            binding.caseGroup.visible()
        } else {
            binding.caseGroup.gone()
        }
        // Placed after foreverBinder is assigned, since startCountDown writes to it.
        startCountDown()
    }

    override fun onDestroy() {
        // Stops further ticks from writing to the binding after the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onMembershipSelected(vip: Membership) {
        // Opens the upgrade dialog with the current agreement state so the two checkboxes start
        // out the same.
        upgradeDialog.show(vip, binding.cbAgreement.isChecked)
    }

    /**
     * Called once at setup and after every change of the stored pay choice, so the two check views
     * follow AppCache.
     */
    private fun updatePaymentChecks() {
        val alipay = binding.ckAliPay
        val wechat = binding.ckWechatPay
        updatePayIcons(
            alipay,
            wechat
        )
    }

    /**
     * The channel comes from AppCache at the moment of the call, not from the views. The trailing
     * lambda ticks the agreement box when pay invokes it.
     */
    private fun showPayDialog(membership: Membership, source: String, isUpgrade: Boolean) {
        val checked = binding.cbAgreement.isChecked
        val channel = if (AppCache.isPayWechat()) {
            AppConfig.PayChannel.wechat
        } else {
            AppConfig.PayChannel.alipay
        }
        pay(checked, membership, channel, source, isUpgrade) {
            binding.cbAgreement.isChecked = true
        }
    }

    private fun refreshForeverItem() {
        // indexOfFirst gives -1 when no forever item exists, and then no row is refreshed.
        val index = goodsList.indexOfFirst { it.isPageForever() }
        if (index >= 0) {
            goodsAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Cancels any running timer and zeroes all six digit views.
     */
    private fun resetCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
        binding.tvTimeG11.text = "0"
        binding.tvTimeG12.text = "0"
        binding.tvTimeG21.text = "0"
        binding.tvTimeG22.text = "0"
        binding.tvTimeG31.text = "0"
        binding.tvTimeG32.text = "0"
    }

    private fun startCountDown() {
        if (isCountdownStarted) return
        isCountdownStarted = true
        foreverBinder.countdownRunning = true
        // For the default 600 seconds this gives 600000 ms, shown at once as 10:00:00 before the
        // first tick.
        val totalMillis = MILLIS_PER_SECOND
            .times(countdownSeconds.coerceAtLeast(0))
        updateCountDownDisplay(totalMillis)
        countDownTimer = object : CountDownTimer(
            totalMillis,
            TICK_INTERVAL_MS
        ) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountDownDisplay(millisUntilFinished)
            }

            override fun onFinish() {
                // Cleared before resetCountDown so that its cancel call finds no timer.
                countDownTimer = null
                updateCountDownDisplay(0)
                // Switched off before refreshForeverItem so the forever row rebinds in its
                // finished state.
                foreverBinder.countdownRunning = false
                binding.llCountDown.gone()
                resetCountDown()
                refreshForeverItem()
            }
        }
        countDownTimer?.start()
    }

    // Shows two digits each for minutes, seconds and centiseconds
    private fun updateCountDownDisplay(millisUntilFinished: Long) {
        val remainMillis = millisUntilFinished.coerceAtLeast(0L)
        // Capped at MAX_MINUTES so minutes always fit the two digit views.
        val minutes = (remainMillis / MILLIS_PER_MINUTE).coerceAtMost(MAX_MINUTES).toInt()
        val seconds = ((remainMillis % MILLIS_PER_MINUTE) / MILLIS_PER_SECOND).toInt()
        // Example: 123456 ms gives 2 minutes, 3 seconds and 45 centiseconds, shown as 0 2, 0 3, 4
        // 5.
        val centiseconds = ((remainMillis % MILLIS_PER_SECOND) / TICK_INTERVAL_MS).toInt()
        binding.tvTimeG11.text = (minutes / 10).toString()
        binding.tvTimeG12.text = (minutes % 10).toString()
        binding.tvTimeG21.text = (seconds / 10).toString()
        binding.tvTimeG22.text = (seconds % 10).toString()
        binding.tvTimeG31.text = (centiseconds / 10).toString()
        binding.tvTimeG32.text = (centiseconds % 10).toString()
    }

    override fun onBackRequested() {
        // Users holding both VIP and forever VIP have nothing to buy, so they leave at once.
        if (UserHelper.isVip() && UserHelper.isForeverVip()) {
            finish()
            return
        }
        // Without a system config, or when vipLeavePopSwitch is not 1, back closes the screen.
        // With the switch on, the first back press shows the leave dialog and the next one closes
        // the screen.
        AppCache.getSysConfig()?.also { config ->
            when {
                config.vipLeavePopSwitch == 1 -> {
                    if (leavePopShown) {
                        finish()
                    } else {
                        leavePopShown = true
                        leaveDialog.showWithAgreement(binding.cbAgreement.isChecked)
                    }
                }

                else -> finish()
            }
        } ?: run { finish() }
    }

    companion object {
        const val MILLIS_PER_SECOND = 1000L
        const val MILLIS_PER_MINUTE = 60_000L
        const val TICK_INTERVAL_MS = 10L
        const val MAX_MINUTES = 99L

        /**
         * Records the subscription entry source before launching and passes fromPath as an extra.
         */
        fun startActivity(context: Context,fromPath:String) {
            AnalyticsTracker.trackMemberSubscription(fromPath)
            context.startActivity(Intent(context, GuideVipActivity::class.java).apply {
                putExtra("fromPath", fromPath)
            })
        }
    }
}
