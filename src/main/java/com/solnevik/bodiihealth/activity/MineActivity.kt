/*
 * Shows the user's profile screen: nickname, account id, membership card, weight-unit, music and
 * sound switches, and entry points to other screens. initParams paints the VIP or default
 * background and registers with EventBus. initData fills the switches and profile from cached user
 * data. initListener wires the clicks and starts observing the view model's weight unit. Every
 * UserInfoEvent re-runs bindUserInfo on the main thread, and the EventBus registration is undone
 * in onDestroy.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.core.graphics.toColorInt
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.UserInfoViewModel
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.databinding.ActivityMineBinding
import com.solnevik.bodiihealth.dialog.RateAppDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.helper.MusicHelper
import com.solnevik.bodiihealth.helper.SoundPlayer
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.formatMillis
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.solnevik.bodiihealth.ktx.hide
import com.solnevik.bodiihealth.ktx.show
import event.UserInfoEvent

class MineActivity : NiceActivity<ActivityMineBinding>() {

    /**
     * Scoped to this activity by viewModels(); its weightUnit LiveData drives the weight-unit icon
     * through observeWeightUnit.
     */
    private val userInfoViewModel: UserInfoViewModel by viewModels()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MineActivity::class.java))
        }
    }

    override fun initParams() {
        AnalyticsTracker.trackUiLaunch("我的")
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        with(binding) {
            // 顶部导航栏返回按钮
            topNavBar.setStatesBarHeight()
            topNavBar.setLeftIcon(R.drawable.ic_back) {
                finish()
            }
            // Picked from UserHelper.isVip() at launch; bindUserInfo sets the same backgrounds
            // again, so a later VIP change shows up after a UserInfoEvent.
            rootView.setBackgroundResource(
                if (UserHelper.isVip()) {
                    R.drawable.shape_gradient_ffe865_fffbe4
                } else {
                    R.drawable.shape_gradient_d2e978_f6fbe1
                }
            )
            bgView.setBackgroundResource(
                if (UserHelper.isVip()) {
                    R.drawable.ic_vip_bg
                } else {
                    R.drawable.ic_default_bg
                }
            )
        }

    }

    override fun initData() {

        refreshMusicSwitch()
        refreshSoundSwitch()
        bindUserInfo()
    }


    override fun initListener() = with(binding) {
        // 分享卡路里
        clShareCalories.setThrottledClickListener {
            ShareCaloriesActivity.launch(this@MineActivity)
        }
        // 账号管理
        llUserInfo.setThrottledClickListener {
            AccountManagerActivity.launch(this@MineActivity)
        }
        // 关于我们
        clAboutUs.setThrottledClickListener {
            AboutUsActivity.start(this@MineActivity)
        }
        // 帮助与反馈
        clContactUs.setThrottledClickListener {
            HelpFeedbackActivity.start(this@MineActivity)
        }
        // 背景音乐开关
        ivSwitchBackgroundMusic.setThrottledClickListener {
            // 切换音乐开关状态并刷新图标
            MusicHelper.setMusicEnabled(!MusicHelper.isMusicEnabled())
            // The state is read back after the toggle, so the analytics value records the new
            // state, and refreshMusicSwitch then shows that same state.
            AnalyticsTracker.trackUiClick("点击背景音乐", if (MusicHelper.isMusicEnabled()) "开" else "关")
            refreshMusicSwitch()
        }
        // 音效开关
        ivSwitchSoundEffect.setThrottledClickListener {
            // 切换音效开关状态并刷新图标
            SoundPlayer.INSTANCE.isSoundEnabled = !SoundPlayer.INSTANCE.isSoundEnabled
            // Same order as the music switch: flip, report the new value, then redraw the icon.
            AnalyticsTracker.trackUiClick("点击音效", if (SoundPlayer.INSTANCE.isSoundEnabled) "开" else "关")
            refreshSoundSwitch()
        }
        // 给软件打分
        clRateApp.setThrottledClickListener {
            RateAppDialog.show(this@MineActivity)
        }
        //  公制英制单位切换体重
        ivSwitchWeightUnit.setThrottledClickListener {
            // The icon is not changed here; it is redrawn by the weightUnit observer registered in
            // observeWeightUnit.
            userInfoViewModel.updateWeightUnit()  // 这里只调用 ViewModel 方法
        }
        // 更新身体数据
        clUpdateBodyState.setThrottledClickListener {
            AnalyticsTracker.trackUiClick("我的-点击更新身体数据")
            UpdateBodyStateActivity.start(this@MineActivity)
        }
        // VIP升级
        clVipCard.setThrottledClickListener {
            MembershipActivity.launch(this@MineActivity,"我的")
        }
        // 账号id 复制
        clUserId.setThrottledClickListener {
            // Copies from UserHelper.getAccountId() rather than from tvUserId's text; a null id
            // copies an empty string, and the toast still shows.
            ClipboardUtils.copyText(UserHelper.getAccountId() ?: "")
            ToastHelper.showShort(StringUtils.getString(R.string.tips_mine_copy_account_id))
        }

        // Observation is tied to this activity's lifecycle, so it stops on its own when the
        // activity is destroyed.
        observeWeightUnit()  // 监听体重单位变化

    }

    /**
     * The emitted value is ignored and the icon is chosen from UserHelper.isWeightUnitKg(), so the
     * icon is only right if UserHelper already reports the new unit when the value is emitted.
     */
    private fun observeWeightUnit() {
        // 监听 UserInfoViewModel 中的体重单位变化
        userInfoViewModel.weightUnit.observe(this) {
            // 设置图标
            binding.ivSwitchWeightUnit.setImageResource(
                if (UserHelper.isWeightUnitKg()) R.drawable.ic_weight_unit_kg
                else R.drawable.ic_weight_unit_jin
            )
        }
    }

    /**
     * Both the VIP and non-VIP branches set the same group of views (texts, backgrounds, avatar
     * border, both crowns), so a repeated call after a UserInfoEvent fully overwrites whatever the
     * previous call showed.
     */
    private fun bindUserInfo() {
        with(binding) {
            val userInfo = UserHelper.loadUserCache() // 可以为 null
            tvNickname.text = userInfo?.nickname ?: ""
            // With no cached user the id is formatted with an empty string, so only the format's
            // fixed text remains.
            tvUserId.text = StringUtils.getString(R.string.activity_mine_user_id_format, userInfo?.accountId ?: "")
            // 更新体重单位显示
            ivSwitchWeightUnit.setImageResource(
                if (UserHelper.isWeightUnitKg()) R.drawable.ic_weight_unit_kg
                else R.drawable.ic_weight_unit_jin
            )
            if (UserHelper.isVip()) {
                tvUpgradeBtn.text = StringUtils.getString(R.string.activity_mine_views_member_right)
                tvUpgradeVip.text = StringUtils.getString(R.string.activity_mine_views_member_right_tips)
                // 是否终身vip
                if (UserHelper.isForeverVip()) {
                    tvVipSlogan.text = StringUtils.getString(R.string.activity_mine_forever_vip)
                } else {
                    // For a time-limited VIP the expiry millis are formatted with
                    // DateTimeUtils.datePattern; if vipExpireTime is null, null is passed as the
                    // format argument.
                    tvVipSlogan.text = StringUtils.getString(
                        R.string.activity_mine_expiration_date_format,
                        userInfo?.vipExpireTime?.let { formatMillis(it, DateTimeUtils.datePattern) }
                    )
                }

                bgView.setImageResource(R.drawable.ic_vip_bg)
                rootView.setBackgroundResource(R.drawable.shape_gradient_ffe865_fffbe4)
                // The gold border and avatar crown appear only here; the non-VIP branch resets the
                // border to white and hides the crown.
                ivAvatar.borderColor = "#FFC246".toColorInt()
                ivAvatarCrown.show()
                ivVipCrown.setImageResource(R.drawable.ic_mine_vip_card_crown_have)
            } else {
                tvUpgradeVip.text = StringUtils.getString(R.string.activity_mine_upgrade_member)
                tvVipSlogan.text = StringUtils.getString(R.string.activity_mine_upgrade_member_tips)
                tvUpgradeBtn.text = StringUtils.getString(R.string.activity_mine_upgrade_member_btn)
                bgView.setImageResource(R.drawable.ic_default_bg)
                rootView.setBackgroundResource(R.drawable.shape_gradient_d2e978_f6fbe1)
                ivAvatar.borderColor = Color.WHITE
                ivAvatarCrown.hide()
                ivVipCrown.setImageResource(R.drawable.ic_mine_vip_card_crown_normal)
            }
            // 加载图片
            ivAvatar.loadUrl(
                userInfo?.avatar ?: "", error = if (UserHelper.loadUserCache()?.gender == 1) {
                    // Error image for loadUrl: the cache is read again, and gender 1 picks the boy
                    // avatar while any other gender, or no cached user, picks the girl avatar.
                    R.drawable.ic_default_avatar_boy
                } else {
                    R.drawable.ic_default_avatar_girl
                }
            )

        }
    }

    override fun onDestroy() {
        // Unregistering after super still runs on every destroy, so no UserInfoEvent reaches this
        // instance afterwards.
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // 用户信息更新完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoEvent(event: UserInfoEvent) {
        bindUserInfo()
    }


    // 刷新音乐开关图标
    fun refreshMusicSwitch() = with(binding) {
        if (MusicHelper.isMusicEnabled()) {
            ivSwitchBackgroundMusic.setImageResource(R.drawable.ic_switch_on)
        } else {
            ivSwitchBackgroundMusic.setImageResource(R.drawable.ic_switch_off)
        }
    }

    // 刷新音效开关图标
    fun refreshSoundSwitch() = with(binding) {
        if (SoundPlayer.INSTANCE.isSoundEnabled) {
            ivSwitchSoundEffect.setImageResource(R.drawable.ic_switch_on)
        } else {
            ivSwitchSoundEffect.setImageResource(R.drawable.ic_switch_off)
        }
    }
}
