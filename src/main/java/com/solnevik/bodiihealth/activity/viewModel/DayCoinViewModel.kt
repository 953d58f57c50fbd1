/*
 * Claims the daily coin reward from the server and shows up to two reward dialogs, one for
 * daily-login tokens and one for lock-app tokens. When both are present, the lock-app dialog opens
 * once the daily dialog is dismissed. The optional callBack ends the flow: it runs on dismissal of
 * the lock-app dialog, or at once when there is no lock-app reward, and also on unsuccessful
 * responses and thrown errors.
 */
package com.solnevik.bodiihealth.activity.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.dialog.RewardCoinDialog
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DayCoinViewModel : ViewModel() {

    var rewardClaimed = false
        private set

    fun getCoinReward(ctx: Context, callBack: (() -> Unit)? = null) {
        val find =
            AppCache.getLockingAppSteps()?.firstOrNull { it.userId == UserHelper.getUserId() }
        // no matching record counts as step 1
        val lockAppStatus = if((find?.step ?: 1) == 1 || !AppCache.getPermissionStates().isAllOpened() || !UserHelper.isVip()) 0 else 1
        // Errors thrown by the request or the dialog code are handled here and still invoke
        // callBack, so the caller's continuation runs.
        val ctl = CoroutineExceptionHandler { _, throwable ->
            NetHelper.handleError(throwable)
            callBack?.invoke()
        }

        viewModelScope.launchInScope(
            ctl
        ) {
            val tokenResp = withContext(Dispatchers.IO) {
                NetHelper.apiService.claimDailyToken(mapOf("lockAppStatus" to lockAppStatus))
            }
            if(tokenResp.isSuccessful()){
                // Set only on a successful response, and before any dialog is shown.
                rewardClaimed = true
                if((tokenResp.data?.dailyLoginTokens ?: 0) > 0) {
                    RewardCoinDialog(ctx, tokenResp.data?.dailyLoginTokens ?: 0).apply {
                        if ((tokenResp.data?.lockAppTokens ?: 0) > 0) {
                            setOnDismissListener {
                                RewardCoinDialog(ctx, tokenResp.data?.lockAppTokens ?: 0, onDismiss = { callBack?.invoke() }).show()
                            }
                        } else {
                            // Runs while the daily dialog is still on screen, not when it is
                            // dismissed.
                            callBack?.invoke()
                        }
                    }.show()
                }else{
                    // With no daily tokens, the lock-app dialog, if any, is the only one shown.
                    if((tokenResp.data?.lockAppTokens ?: 0) > 0) {
                        RewardCoinDialog(ctx, tokenResp.data?.lockAppTokens ?: 0, onDismiss = { callBack?.invoke() }).show()
                    } else {
                        callBack?.invoke()
                    }
                }
            }else{
                ToastHelper.showShort(tokenResp.msg)
                callBack?.invoke()
            }
        }
    }


}
