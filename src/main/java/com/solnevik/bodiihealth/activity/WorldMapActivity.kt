/*
 * Shows a world map screen that fades its content and top bar in from transparent to opaque over
 * 300 ms. It opens and closes with no window animation. Leaving through the nav icon or through
 * the system back action records the same click event: the icon goes through finishAndTrack, and
 * system back goes through onBackPressed.
 */
package com.solnevik.bodiihealth.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.ActivityWorldMapBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import me.simple.nm.NiceActivity

@Deprecated("暂时不用")
class WorldMapActivity : NiceActivity<ActivityWorldMapBinding>() {

    override fun initParams() {
        binding.topNavBar.setStatesBarHeight()
        binding.topNavBar.setLeftIcon(R.drawable.ic_back) { finishAndTrack() }
        val va = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { anim ->
                val alpha = anim.animatedValue as Float
                binding.container.alpha = alpha
                binding.topNavBar.alpha = alpha
            }
        }
        va.start()
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    private fun finishAndTrack() {
        finish()
        AnalyticsTracker.trackUiClick("世界地图-返回按钮")
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WorldMapActivity::class.java)
            if(context is Activity){
                context.startActivity(intent)
                // API 34 added overrideActivityTransition; earlier versions use
                // overridePendingTransition. Zeros for both animations make the map appear without
                // a transition.
                if (Build.VERSION.SDK_INT >= 34) {
                    context.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN,
                        0,
                        0
                    )
                } else {
                    context.overridePendingTransition(0, 0)
                }
            } else {
                // A context that is not an activity has no task to join and no transition to
                // override, so NEW_TASK is added and no override is applied.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    @SuppressLint("GestureBackNavigation")
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        AnalyticsTracker.trackUiClick("世界地图-返回按钮")
    }

    /**
     * Overridden so that every call to finish on this screen closes with no animation, whichever
     * path triggered it.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
    }
}
