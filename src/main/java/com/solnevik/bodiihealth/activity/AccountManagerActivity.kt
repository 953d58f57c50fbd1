/*
 * Shows and edits the signed-in user's account: the cached avatar and nickname are displayed, a
 * picked image is uploaded and its returned URL saved as the new avatar, and the nickname is
 * changed through an input dialog. Both edits go through the same view-model call with a one-key
 * map and report success through a boolean callback. The screen also opens account cancellation
 * and logs out after a confirmation dialog. The picker launcher must be registered in initParams
 * before pickImage can use it.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.UserInfoViewModel
import com.solnevik.bodiihealth.databinding.ActivityAccountManagerBinding
import com.solnevik.bodiihealth.dialog.CommonDialog
import com.solnevik.bodiihealth.dialog.InputDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ImageLoader
import com.solnevik.bodiihealth.helper.OssHelper
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as throttleClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

class AccountManagerActivity : NiceActivity<ActivityAccountManagerBinding>() {

    private val viewModel by viewModels<UserInfoViewModel>()
    /**
     * Assigned only in initParams; calling pickImage before that throws because the property is
     * still uninitialized.
     */
    lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    override fun initData() {
        refreshUserInfo()
    }

    override fun initListener() {
        binding.ivAvatar.throttleClick {
            pickImage()
        }
        binding.clNicknameCard.throttleClick {
            val nick = UserHelper.loadUserCache()?.nickname ?: ""
            // The dialog is pre-filled with the cached nickname, or empty when there is no cached
            // user.
            InputDialog.launch(this, input = nick) { newNick ->
                showDialog()
                // The progress dialog closes whatever the outcome, but the label and toast change
                // only when the callback reports true.
                viewModel.loadAccountInfo(hashMapOf("nickname" to newNick)) {
                    dismissDialog()
                    if (it) {
                        AnalyticsTracker.trackInfoOp("更换昵称")
                        binding.tvNickname.text = newNick
                        ToastHelper.showShort(StringUtils.getString(R.string.tips_update_success))
                    }
                }
            }
        }
        binding.clAccountCancel.throttleClick {
            AnalyticsTracker.trackUiClick("账号管理-点击账号注销")
            AccountCancellationActivity.start(this@AccountManagerActivity)
        }
        binding.tvLogout.throttleClick {
            AnalyticsTracker.trackUiClick("账号管理-点击退出登录")
            CommonDialog.showLogoutDialog(this) {
                viewModel.logoutAccount(this)
            }
        }
    }

    override fun initParams() {
        // The callback receives a null uri when the user leaves the picker without choosing an
        // image.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                showDialog()
                // The chosen image is shown straight away, before the upload and the save have
                // finished.
                ImageLoader.loadUri(binding.ivAvatar, uri)
                // The URL passed to the completion callback becomes the "avatar" value sent to the
                // view model.
                OssHelper.uploadFileFromPath(
                    null,
                    ctx = this,
                    uri = uri,
                    pathPrefix = "avatar",
                    joinHost = true,
                ) { url, _, _ ->
                    dismissDialog()
                    PlanLogger.logTagged(url, "pickMedia")
                    launchTiedToLifecycle {
                        // Runs the save and the toast on the main thread, whichever thread the
                        // upload callback arrives on.
                        withContext(Dispatchers.Main) {
                            viewModel.loadAccountInfo(hashMapOf("avatar" to url)) {
                                if (it) {
                                    AnalyticsTracker.trackInfoOp("更换头像")
                                    ToastHelper.showShort(StringUtils.getString(R.string.tips_update_success))
                                }
                            }
                        }
                    }
                }
            } else {
                PlanLogger.logTagged("No media selected", "pickMedia")
            }
        }

        binding.topNavBar.apply {
            setStatesBarHeight()
            setLeftIcon(R.drawable.ic_back) {
                finish()
            }
        }
    }

    companion object {

        /**
         * Starts this screen from any Context.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, AccountManagerActivity::class.java))
        }
    }

    fun pickImage() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    fun refreshUserInfo() {
        val cache = UserHelper.loadUserCache()
        val avatar = cache?.avatar ?: ""
        // A gender of 1 picks the boy placeholder. Any other value, including a missing cache,
        // picks the girl one.
        val dafaultAvatar = if (UserHelper.loadUserCache()?.gender == 1) {
            R.drawable.ic_default_avatar_boy
        } else {
            R.drawable.ic_default_avatar_girl
        }
        // The gender-based placeholder stands in until the avatar URL loads.
        binding.ivAvatar.loadUrl(url = avatar, placeholder = dafaultAvatar)
        binding.tvNickname.text = cache?.nickname ?: ""
    }
}
