/*
 * Runs the non-permanent membership purchase screen: it loads the plans, lets the user pick a plan
 * and a pay channel, and starts payment through the base class's pay. The view model feeds two
 * observers: a banner of member records and the plan list, which is split into page plans and
 * upgrade options. After the plans load, a one-time reveal plays: past 0.6 progress, a price
 * counter runs from the original price to the sale price, and then the offset card flies into the
 * plan item that reported its view. Back presses may show a retention dialog once before the
 * screen closes. Users who are both VIP and permanent VIP see none of the purchase UI and get no
 * animation.
 */
package com.solnevik.bodiihealth.activity.vip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import androidx.core.animation.addListener
import app.itemBinder.MembershipItemBinder as MembershipViewBinder
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.Membership
import com.solnevik.bodiihealth.beans.resp.SelectedProxy
import com.solnevik.bodiihealth.beans.resp.VipMemberInfo
import com.solnevik.bodiihealth.databinding.ActivityMembershipBinding
import com.solnevik.bodiihealth.dialog.MembershipSubscribeDialog
import com.solnevik.bodiihealth.dialog.UpgradeDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import com.solnevik.bodiihealth.ktx.setGone
import com.solnevik.bodiihealth.ktx.setVisible

class MembershipActivity : BaseVipActivity<ActivityMembershipBinding>() {
    /**
     * Guards startRevealAnimation so the reveal runs at most once per screen instance.
     */
    var animStarted = false
    /**
     * The plan item view the offset card flies into; it is set by the item binder's callback, so
     * it is null until that item has been bound.
     */
    var mAnimTargetView: View? = null
    var priceAnimator: ValueAnimator? = null
    var exitAnimatorSet: AnimatorSet? = null
    private var leavePopShown = false
    /**
     * Reveal phase: 1 until the animation passes 0.6 progress, then 2. It keeps the per-frame
     * listener from building a new price animator on every later frame.
     */
    var animState = 1

    /**
     * Id of the highlighted plan in goodsList, or -1 when none is chosen; onNextClick does nothing
     * while it matches no plan.
     */
    private var selectedId = -1

    private fun updatePayMethodChecks() {
        updatePayIcons(binding.ckAliPay, binding.ckWechatPay)
    }

    override val vipType: String = "normal"

    override val headerView: View? get() = binding.flContent

    override fun initData() {
        super.initData()
        // Permanent VIP users have nothing left to buy, so the plan, pay method and bottom areas
        // are hidden and plans are not requested.
        if (UserHelper.isVip() && UserHelper.isForeverVip()) {
            binding.clGoodsCard.setGone()
            binding.clPayMethod.setGone()
            binding.clBottomContainer.setGone()
        } else {
            binding.clPayMethod.setVisible()
            binding.clBottomContainer.setVisible()
            binding.clGoodsCard.setVisible()
            userInfoViewModel.loadVipData()
        }
        // Purchase records load for every user, including permanent VIP users.
        userInfoViewModel.loadVipRecords(1)
    }

    override fun initListener() {
        super.initListener()
        userInfoViewModel.vipMemberInfos.observe(this) { showBanner(it) }
        userInfoViewModel.vipMemberships.observe(this) { onMembershipsLoaded(it) }
        binding.nextBtn.setThrottledClickListener { onNextClick() }
        binding.btnAlipay.setThrottledClickListener {
            // The pay channel is stored in AppCache rather than in this screen, so startPayment
            // and the dialogs read the same choice.
            AppCache.setPayWechat(false)
            updatePayMethodChecks()
        }
        binding.btnWechat.setThrottledClickListener {
            AppCache.setPayWechat(true)
            updatePayMethodChecks()
        }
        binding.tvAgreement.setThrottledClickListener {
            SimpleWebViewActivity.launch(this, AppConfig.membershipTermsUrl)
        }
    }

    override fun initParams() {
        super.initParams()
        binding.topNavBar.run {
            setStatesBarHeight()
            setLeftText(context.getString(R.string.close_vip)) { onCloseClick() }
        }
        updatePayMethodChecks()
        goodsAdapter.register(
            Membership::class.java, MembershipViewBinder(
                object : SelectedProxy {
                    // Each bind reads the current field, so a new selection is reflected after
                    // notifyDataSetChanged.
                    override fun getSelectedId(): Int = this@MembershipActivity.selectedId
                }, {
                    // The whole list is refreshed so the previous selection is redrawn as
                    // unselected.
                    selectedId = it
                    goodsAdapter.notifyDataSetChanged()
                }, { view, vip ->
                    mAnimTargetView = view
                    // This second entry point covers the case where plans loaded before any item
                    // view existed; the animStarted guard stops a second run.
                    startRevealAnimation(vip)
                }
            )
        )
        binding.rlGoods.adapter = goodsAdapter
        binding.rlRight.adapter = rightsAdapter
        binding.vpCaseShare.adapter = membershipAdapter
        binding.caseIndicator.setupWithViewPager2(binding.vpCaseShare) {}
        setServiceContent(binding.tvMemberProtocol)

        if (AppConfig.testFlag == "3601") {
            binding.caseGroup.setGone()
        } else {
            binding.caseGroup.setVisible()
        }

        // Returning true consumes every touch on the overlay, so taps don't reach the views
        // beneath it while it is showing.
        binding.clOffset.setOnTouchListener { _, _ ->
            //true 为拦截
            true
        }
    }

    private fun showBanner(members: List<VipMemberInfo>) {
        binding.vuBanner.show(this, members)
    }

    private fun onMembershipsLoaded(memberships: List<Membership>) {
        setLoadingVisible(false)
        this.memberships.clear()
        this.memberships.addAll(memberships)
        goodsList.clear()
        upgradeOptions.clear()
        goodsList.addAll(memberships.filter { it.isPage() })
        upgradeOptions.addAll(memberships.filter { it.isUpdate() })
        // The plan flagged isDefault == 1 becomes the initial selection; with no such plan, the
        // selection falls back to -1.
        selectedId = goodsList.firstOrNull { it.isDefault == 1 }?.id ?: -1
        goodsAdapter.notifyDataSetChanged()
        // Without a bound target view this call returns early, and the binder callback starts the
        // animation later.
        startRevealAnimation(memberships.firstOrNull { it.isPageForever() })
    }

    private fun onNextClick() {
        // The payment uses the plan whose id matches selectedId, looked up in goodsList only;
        // upgrade options are never paid from here.
        goodsList.firstOrNull { it.id == selectedId }?.let {
            startPayment(it, fromPath, false)
        }
    }

    override fun onMembershipSelected(vip: Membership) {
        upgradeDialog.show(vip, binding.cbAgreement.isChecked)
    }

    private val payDialog: MembershipSubscribeDialog by lazy {
        MembershipSubscribeDialog(this,
            { type ->
                AppCache.setPayWechat(type == 2)
                updatePayMethodChecks()
                // The retention dialog always pays for the plan whose code matches Membership.YEAR
                // (case-insensitive); if no plan matches, nothing happens.
                val goods = goodsList.find { it.code.equals(Membership.YEAR, true) }
                goods?.let {
                    startPayment(it, "会员挽留弹窗", false)
                }
            },
            {
                binding.cbAgreement.isChecked = it
            })
    }

    private val upgradeDialog: UpgradeDialog by lazy {
        UpgradeDialog(this,
            { membership ->
                startPayment(membership, "升级弹窗", true)
            },
            {
                showExitDialog()
            },
            {
                binding.cbAgreement.isChecked = it
            })
    }

    private fun startPayment(
        membership: Membership, source: String, fromUpgradeDialog: Boolean
    ) {
        val agreementChecked = binding.cbAgreement.isChecked
        // Channel comes from the stored flag: true means WeChat and false means Alipay, the
        // default when neither button was tapped in a way that sets it.
        val payChannel = if (AppCache.isPayWechat()) AppConfig.PayChannel.wechat else AppConfig.PayChannel.alipay
        // The agreement state is passed in as read; the trailing lambda checks the agreement box,
        // and pay decides when to call it.
        pay(agreementChecked, membership, payChannel, source, fromUpgradeDialog) {
            binding.cbAgreement.isChecked = true
        }
    }

    /**
     * Offers the month-to-half-year upgrade if one was loaded; otherwise it falls back to the exit
     * dialog. It always reports the long click as handled.
     */
    private fun onPlanLongClick(): Boolean {
        upgradeOptions.firstOrNull { it.isUpMonth2HalfYear() }?.let {
            onMembershipSelected(it)
        } ?: showExitDialog()
        return true
    }

    private fun onCloseClick() {
        onBackRequested()
    }

    private fun startRevealAnimation(vip: Membership?) {
        vip ?: return
        // Both a plan and a target view are needed; the flag keeps later calls from restarting a
        // reveal already under way.
        if (animStarted || mAnimTargetView == null) return
        if (UserHelper.isVip() && UserHelper.isForeverVip()) return
        animStarted = true

        // Integer division drops the last two digits, e.g. originalPrice 29900 and price 19900
        // give a counter from 299 to 199.
        val originPrice = (vip.originalPrice / 100)
        val target = (vip.price / 100)

        binding.clOffset.setVisible()
        binding.animationView.addAnimatorUpdateListener {
            // The listener fires on every frame; the state check lets only the first frame past
            // 0.6 build and start the counter.
            if (it.animatedValue as Float > 0.6F && animState == 1) {
                //动画进度超过0.6时 修改价格 并且改变状态
                animState = 2
                binding.llMoney.setVisible()
                priceAnimator = ValueAnimator.ofInt(originPrice, target).apply {
                    binding.tvOffsetPrice.text = originPrice.toString()

                    duration = 1700
                    repeatCount = 0
                    interpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
                    addUpdateListener { animator ->
                        val animated = animator.animatedValue as Int
                        binding.tvOffsetPrice.text = animated.toString()
                    }
                    // The fly-to-target step starts only after the counter finishes, so the final
                    // price is shown before the card moves.
                    addListener(onEnd = {
                        mAnimTargetView?.let { view -> flyToTarget(view) }
                    })
                }
                // 在协程中启动价格动画
                launch { priceAnimator?.start() }
            }
        }
        binding.animationView.playAnimation()
        animStarted = true
    }

    override fun onBackRequested() {
        if (UserHelper.isVip() && UserHelper.isForeverVip()) {
            finish()
            return
        }
        val config = AppCache.getSysConfig()
        // The retention dialog is shown only when the system config exists and its
        // vipLeavePopSwitch equals 1.
        if (config == null || config.vipLeavePopSwitch != 1) {
            finish()
            return
        }

        // The first qualifying back press opens the retention dialog; any later one closes the
        // screen.
        if (leavePopShown) {
            finish()
        } else {
            leavePopShown = true
            payDialog.showWithAgreement(binding.cbAgreement.isChecked)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the running animations and removes their listeners so no callback updates the
        // views after the screen is destroyed.
        binding.animationView.cancelAnimation()
        priceAnimator?.removeAllListeners()
        priceAnimator?.removeAllUpdateListeners()
        priceAnimator?.cancel()
        priceAnimator = null
        exitAnimatorSet?.removeAllListeners()
        exitAnimatorSet?.cancel()
        exitAnimatorSet = null
    }

    /**
     * 飞到商品位置动画
     */
    private fun flyToTarget(targetView: View) {
        val flyView = binding.clOffset
        val container = binding.clOffsetContainer
        // An unmeasured container has no size to animate from, so the overlay is hidden and the
        // reveal ends at once.
        if (container.width == 0 || container.height == 0) {
            flyView.setGone()
            binding.animationView.cancelAnimation()
            return
        }

        // 1. 计算移动距离
        val containerLocation = IntArray(2)
        val targetLocation = IntArray(2)
        (container.parent as? View)?.getLocationOnScreen(containerLocation)
        targetView.getLocationOnScreen(targetLocation)

        // The start point is the container's centre in its parent's coordinates, e.g. left 100,
        // width 200 and translationX 0 give 200.
        val flyStartX = container.left + container.translationX + container.width / 2f
        val flyStartY = container.top + container.translationY + container.height / 2f

        // The target centre is converted into the same parent coordinates by subtracting the
        // parent's screen position, e.g. target screen x 500, parent x 50 and target width 100
        // give 500. The move then ends at 500 - 200 + 0 = 300.
        val toX =
            targetLocation[0] - (containerLocation.getOrNull(0) ?: 0) + targetView.width / 2f
        val toY =
            targetLocation[1] - (containerLocation.getOrNull(1) ?: 0) + targetView.height / 2f

        // Scaling about the centre keeps the shrinking card centred on the path toward the target.
        container.pivotX = container.width / 2f
        container.pivotY = container.height / 2f

        val translateX = container.translationX
        val translateY = container.translationY

        // 4. 并行：位移 + 缩小
        val moveX = ObjectAnimator.ofFloat(container, View.TRANSLATION_X,
            translateX, toX - flyStartX + translateX)
        // Both moves start from the current translation, so any existing offset is carried into
        // the end value.
        val moveY = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y,
            translateY, toY - flyStartY + translateY)
        val scaleX = ObjectAnimator.ofFloat(container, View.SCALE_X, 1f, 0.0f)
        val scaleY = ObjectAnimator.ofFloat(container, View.SCALE_Y, 1f, 0.0f)

        // 消失动画
        val alphaAnim = ValueAnimator.ofInt(255, 0).apply {
            // The fade maps 255..0 onto the background's integer alpha and onto the view's 0..1
            // alpha, e.g. 128 gives about 0.5.
            duration = 500
            interpolator = LinearInterpolator()
            addUpdateListener {
                val alphaValue = it.animatedValue as Int
                flyView.background?.alpha = alphaValue
                binding.animationView.alpha = alphaValue / 255f
            }
        }

        val flySet = AnimatorSet().apply {
            playTogether(moveX, moveY, scaleX, scaleY)
            duration = 500
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // On end, every transform is reset and the overlay is hidden, leaving it ready
                    // if it is shown again.
                    this@apply.removeAllListeners()
                    exitAnimatorSet = null
                    // 复位 + 隐藏
                    flyView.background?.alpha = 255
                    container.scaleX = 1f
                    container.scaleY = 1f
                    container.translationX = 0f
                    container.translationY = 0f
                    flyView.setGone()
                    binding.animationView.alpha = 1f
                    binding.animationView.cancelAnimation()
                }
            })
        }

        // Any earlier sequence is stopped before a new one replaces the field, so two sequences
        // never drive the container together.
        exitAnimatorSet?.removeAllListeners()
        exitAnimatorSet?.cancel()

        // 组装动画：先消失，再飞+缩
        exitAnimatorSet = AnimatorSet().apply {
            // Fade then fly, 500 ms each, so the whole exit takes about one second.
            playSequentially(alphaAnim, flySet)
            start()
        }
    }

    companion object {
        /**
         * The entry point is tracked before the activity starts, and fromPath travels as an intent
         * extra under that key.
         */
        fun launch(context: Context, fromPath: String) {
            AnalyticsTracker.trackMemberSubscription(fromPath)
            val intent = Intent(context, MembershipActivity::class.java)
            intent.putExtra("fromPath", fromPath)
            context.startActivity(intent)
        }
    }
}
