/*
 * Hosts the login screen, offering either phone login alone or a one-key login flow layered over
 * phone login, chosen by a boolean extra. initParams first clears any prior QQ and WeChat
 * authorizations, then sets up the header's back button, then builds the presenters. In one-key
 * mode the two presenters are set as each other's parent, and only the one-key presenter is
 * updated. While the header's left button shows, back presses step the phone-login container back,
 * and onDestroy clears whichever presenters were created.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.ActivityLoginBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.CheckableNode
import com.solnevik.bodiihealth.helper.LoginHelper
import com.solnevik.bodiihealth.helper.OneKeyLoginTypeHelper
import com.solnevik.bodiihealth.helper.PhoneLoginHelper
import com.solnevik.bodiihealth.ktx.hideView
import privacy.PrivacyHelper

class LoginActivity : QQShareActivity<ActivityLoginBinding>() {

    companion object {
        const val TAG = "LoginActivity"

        @JvmStatic
        fun launch(context: Context, enableOneKeyLogin: Boolean) {
            val intent = Intent(context, LoginActivity::class.java).apply {
                // The key must match the one read in initParams; with any other key the screen
                // falls back to phone-only login.
                putExtra("enableOneKeyLogin", enableOneKeyLogin)
            }
            context.startActivity(intent)
        }
    }

    private var phoneLoginPresenter: CheckableNode? = null
    /**
     * Stays null in phone-only mode, so onDestroy's ?. call skips it.
     */
    private var oneKeyLoginPresenter: CheckableNode? = null

    var loginState: LoginHelper = LoginHelper()

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initParams() {
        // Drop any cached QQ / WeChat authorization before a new login
        UMShareAPI.get(App.app).deleteOauth(this, SHARE_MEDIA.QQ, DeleteQqOauthListener())
        UMShareAPI.get(App.app).deleteOauth(this, SHARE_MEDIA.WEIXIN, DeleteWeixinOauthListener())
        AnalyticsTracker.trackUiLaunch("\u767b\u5f55\u9875")
        PrivacyHelper.checkPrivacy(this)
        binding.backBlurView.setStatesBarHeight()
        // Posted so that the hide runs after initParams returns, which is after the setLeftIcon
        // call below.
        binding.backBlurView.post {
            hideLeftButton(binding)
        }
        binding.backBlurView.setLeftIcon(R.drawable.icon_back) {
            goBackOnLeftButton(binding)
        }
        // A null intent and an absent extra both give false, so phone login is the default.
        val enableOneKeyLogin = intent?.getBooleanExtra("enableOneKeyLogin", false) ?: false

        if (enableOneKeyLogin) {
            showOneKeyLogin()
        } else {
            showPhoneLogin()
        }
    }

    private fun hideLeftButton(binding: ActivityLoginBinding) {
        binding.backBlurView.getLeftButton().hideView()
    }

    private fun goBackOnLeftButton(binding: ActivityLoginBinding) {
        binding.backBlurView.getLeftButton().hideView()
        binding.phoneLoginContainer.previous(true)
    }

    fun showOneKeyLogin() {
        phoneLoginPresenter =
            PhoneLoginHelper(binding.phoneLoginContainer, binding.backBlurView, this, true)
        oneKeyLoginPresenter = OneKeyLoginTypeHelper(binding.oneKeyLoginContainer, this, loginState).apply {
            setParent(phoneLoginPresenter)
        }
        phoneLoginPresenter?.setParent(oneKeyLoginPresenter)
        oneKeyLoginPresenter?.update()
    }

    fun showPhoneLogin() {
        phoneLoginPresenter =
            PhoneLoginHelper(binding.phoneLoginContainer, binding.backBlurView, this, false)
        phoneLoginPresenter?.update()
    }

    override fun onBackPressed() {
        // While the left button is visible, back hides it and moves the phone-login container to
        // its previous page, the same as tapping that button. Otherwise the activity closes
        // normally.
        if (binding.backBlurView.getLeftButton().visibility == View.VISIBLE) {
            binding.backBlurView.getLeftButton().hideView()
            binding.phoneLoginContainer.previous(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        phoneLoginPresenter?.clearState()
        oneKeyLoginPresenter?.clearState()
    }
}
