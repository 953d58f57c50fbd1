/*
 * Shows the user's calorie-sharing pairing state: when no buddy is bound, an account search box
 * for inviting one, and when bound, the buddy's card with a swipe-to-unbind action. initData first
 * renders the cached response marked as loading, then asks the model to load and, while the screen
 * is STARTED, collects MealHelper's share-calories flow combined with the model's loading flag,
 * re-rendering on every emission. renderState keeps lastBuddyMatched so that clearing the input,
 * closing the swipe and toggling the keyboard happen only when the settled matched state actually
 * changes. A current user id is required; without one the screen redirects to the splash task.
 */
package com.solnevik.bodiihealth.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.itemBinder.FastingGuideBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.ShareCaloriesModel
import com.solnevik.bodiihealth.beans.resp.ShareCaloriesResp
import com.solnevik.bodiihealth.databinding.ActivityShareCaloriesBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.setImageRes
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import me.simple.nm.NiceActivity

/**
 * 分享热量页面
 */
class ShareCaloriesActivity : NiceActivity<ActivityShareCaloriesBinding>() {

    /** 断食指导图资源 ID，顺序即指引步骤展示顺序 */
    private val guideImageIds = listOf(
        R.drawable.ic_widget_fasting_guide_1,
        R.drawable.ic_widget_fasting_guide_2,
        R.drawable.ic_widget_fasting_guide_3,
        R.drawable.ic_widget_fasting_guide_4
    )

    private val viewModel: ShareCaloriesModel by viewModels()

    /** 水平指引步骤适配器 */
    private val guideAdapter = MultiTypeAdapter(guideImageIds).apply {
        // The list holds boxed Int drawable IDs, so the binder is registered for java.lang.Integer
        // via javaObjectType; the primitive int class would not match the items.
        register(Int::class.javaObjectType, FastingGuideBinder())
    }

    /** 上一次非加载状态下渲染的匹配状态 */
    private var lastBuddyMatched: Boolean? = null

    override fun initData() {
        // With no logged-in user, the task is cleared to the splash screen and the method returns
        // before any cache render, load or collection starts.
        if (MealHelper.getCurrentUserId() == null) {
            SplashActivity.startClearTask(this)
            finish()
            return
        }
        // The cache is rendered with loading true and analytics off, so the screen is not blank
        // and unbind stays disabled until fresh data arrives. It also leaves lastBuddyMatched
        // unset, because state resets run only on non-loading renders.
        renderState(MealHelper.loadCachedShareCalories(), true, false)
        viewModel.load()
        lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return. combine emits only
            // after both flows have produced a value, then again on a change in either one.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(
                    MealHelper.getShareCalories(),
                    viewModel.loading,
                    ::Pair
                ).collect { (response, loading) ->
                    renderState(response, loading, true)
                }
            }
        }
    }

    override fun initListener() = with(binding) {
        // Only the search IME action submits; returning false for other actions leaves them to
        // default handling.
        etBuddyAccount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitBuddyAccount()
                true
            } else {
                false
            }
        }
        tvUnbind.setThrottledClickListener {
            // The swipe is closed before unbinding so the revealed unbind action does not stay
            // open over the card.
            buddySwipeLayout.smoothClose()
            viewModel.unbind()
        }
        copyAccountContainer.setThrottledClickListener {
            val accountId = UserHelper.loadUserCache()?.accountId
            // Nothing is copied when no account id is cached or it is blank.
            if (accountId.isNullOrBlank()) {
                return@setThrottledClickListener
            }
            val clipboard = getSystemService(ClipboardManager::class.java)
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    getString(R.string.share_calories_my_code),
                    accountId
                )
            )
            ToastHelper.showShortRes(R.string.share_calories_copy_success)
        }
    }

    override fun initParams() = with(binding) {
        topNavBar.setStatesBarHeight()
        topNavBar.setLeftIcon(R.drawable.ic_back) { finish() }
        rlGuide.adapter = guideAdapter
        rlGuide.layoutManager = LinearLayoutManager(
            this@ShareCaloriesActivity,
            RecyclerView.HORIZONTAL,
            false
        )
    }

    /** 收起软键盘并清除搜索框焦点 */
    private fun hideKeyboard() {
        val imm = getSystemService(InputMethodManager::class.java)
        imm.hideSoftInputFromWindow(binding.etBuddyAccount.windowToken, 0)
        binding.etBuddyAccount.clearFocus()
    }

    /** 渲染分享界面状态 */
    private fun renderState(
        shareCalories: ShareCaloriesResp?,
        loading: Boolean,
        emitEvent: Boolean
    ) {
        val buddy = shareCalories?.buddy
        // Matching depends only on buddy presence, so a null response counts as unmatched.
        val matched = buddy != null
        if (emitEvent) {
            // Every collected emission fires this, including loading toggles, so one load can log
            // the same page more than once.
            AnalyticsTracker.trackUiLaunch(if (matched) "匹配成功页面" else "未匹配页面")
        }
        binding.inviteContainer.isVisible = !matched
        binding.buddySwipeLayout.isVisible = matched
        // While loading, swipe and unbind are disabled so another unbind cannot start mid-request.
        binding.buddySwipeLayout.setSwipeEnable(!loading)
        binding.tvUnbind.isEnabled = !loading
        // INVISIBLE rather than GONE keeps the loading view's layout space reserved.
        binding.loadingView.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        binding.tvSelfAccount.text = UserHelper.loadUserCache()?.accountId ?: "-"
        buddy?.let {
            binding.tvBuddyNickname.text = it.nickname
            binding.tvBuddyAccount.text = it.account
            if (it.avatar.isNullOrEmpty()) {
                // Gender 1 picks the boy avatar; any other value picks the girl avatar.
                val avatarRes = if (it.gender == 1) {
                    R.drawable.ic_default_avatar_boy
                } else {
                    R.drawable.ic_default_avatar_girl
                }
                binding.ivBuddyAvatar.setImageRes(avatarRes)
            } else {
                binding.ivBuddyAvatar.loadUrl(it.avatar)
            }
        }
        // Example: lastBuddyMatched is null and the first settled render has a buddy, so true
        // differs from null; the input is cleared, the keyboard hidden and true stored. Later
        // renders with the same result skip this block.
        if (!loading && matched != lastBuddyMatched) {
            binding.buddySwipeLayout.quickClose()
            if (matched) {
                binding.etBuddyAccount.text.clear()
                hideKeyboard()
            } else {
                // 切回未匹配时，帮用户把输入框拉回焦点
                binding.etBuddyAccount.requestFocus()
                // Showing the keyboard is deferred until after the focus request is handled. It is
                // re-checked then because the activity may be finishing, the field hidden or a new
                // load started.
                binding.etBuddyAccount.post {
                    if (!isFinishing && binding.etBuddyAccount.isVisible && !viewModel.loading.value) {
                        getSystemService(InputMethodManager::class.java).showSoftInput(
                            binding.etBuddyAccount, InputMethodManager.SHOW_IMPLICIT
                        )
                    }
                }
            }
            lastBuddyMatched = matched
        }
    }

    /** 提交搜索框中的饭友账号 */
    private fun submitBuddyAccount() {
        // The text is trimmed, so input of only spaces counts as empty, shows a toast and sends no
        // request.
        val account = binding.etBuddyAccount.text.toString().trim()
        if (account.isEmpty()) {
            ToastHelper.showShortRes(R.string.share_calories_input_required)
            return
        }
        hideKeyboard()
        viewModel.bindAccount(account)
    }

    override fun onResume() {
        super.onResume()
        // Without a user, initData is already redirecting and finishing, so no reload is issued.
        if (MealHelper.getCurrentUserId() == null) return
        viewModel.load()
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // No extras are passed; the screen reads all of its state from MealHelper, UserHelper
            // and the model.
            context.startActivity(Intent(context, ShareCaloriesActivity::class.java))
        }
    }

}
