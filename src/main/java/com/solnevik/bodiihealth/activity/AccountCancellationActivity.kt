/*
 * Puts account deletion behind an agreement toggle. agreed starts false, and both the agreement
 * row and its icon flip it. updateAgreeIcon redraws ivAgree after every change. The continue
 * button calls UserInfoViewModel.deleteAccount only when agreed is true; otherwise it shows a
 * toast asking the user to accept the terms.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.UserInfoViewModel
import com.solnevik.bodiihealth.databinding.ActivityAccountCancellationBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import me.simple.nm.NiceActivity

/**
 * 注销账号页面。
 * 负责账号删除协议确认，勾选后才可继续注销。
 */
class AccountCancellationActivity : NiceActivity<ActivityAccountCancellationBinding>() {
    /**
     * Obtained through the viewModels() delegate, so it is scoped to this activity.
     */
    private val viewModel: UserInfoViewModel by viewModels()
    private var agreed = false

    override fun initParams() {
        binding.topNavBar.run {
            setStatesBarHeight()
            setLeftIcon(R.drawable.ic_back) { finish() }
        }
        // Draws the unchecked icon for the starting false state, so the view matches agreed before
        // any tap.
        updateAgreeIcon()
    }

    override fun initListener() {
        binding.clAgreement.setThrottledClickListener {
            agreed = !agreed
            updateAgreeIcon()
        }
        binding.ivAgree.setThrottledClickListener {
            agreed = !agreed
            updateAgreeIcon()
        }
        // Opens the same deletion terms page that AboutUsActivity links to, without changing
        // agreed.
        binding.tvProtocol.setThrottledClickListener {
            SimpleWebViewActivity.launch(this, AppConfig.accountDeletionUrl)
        }
        binding.tvContinueLogout.setThrottledClickListener {
            // The event is tracked before the agreement check, so every tap is logged whether or
            // not deletion goes ahead.
            AnalyticsTracker.trackUiClick("注销账号-点击继续注销")
            if (agreed) {
                viewModel.deleteAccount(this)
            } else {
                ToastHelper.showShort(StringUtils.getString(R.string.tips_account_cancellation_protocol))
            }
        }
    }

    override fun initData() = Unit

    /**
     * 协议勾选状态发生变化后刷新图标，保持 UI 与 agreed 一致。
     */
    private fun updateAgreeIcon() {
        if (agreed) {
            binding.ivAgree.setImageResource(R.drawable.icon_check_circle_blue)
        } else {
            binding.ivAgree.setImageResource(R.drawable.icon_uncheck_circle_gray)
        }
    }


    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, AccountCancellationActivity::class.java))
        }
    }
}
