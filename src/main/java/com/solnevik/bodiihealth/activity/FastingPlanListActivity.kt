/*
 * Shows the fasting plans from AppConfig.FastConfig.fastPlans in a list and turns a tap into a
 * plan change. The adapter is built when the activity is constructed, and initParams registers the
 * item binder whose click callback decides what a tap does. A pro plan tapped by a non-VIP user
 * opens the membership screen. Any other tap posts ChangeFastPlanEvent with the chosen bean and
 * closes the list.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.beans.FastPlanBean
import com.solnevik.bodiihealth.databinding.ActivityFastingPlanListBinding
import com.solnevik.bodiihealth.helper.UserHelper
import me.simple.nm.NiceActivity
import event.ChangeFastPlanEvent
import app.itemBinder.FastingPlanListItemBinder as FastingPlanItemBinder

class FastingPlanListActivity : NiceActivity<ActivityFastingPlanListBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val i = Intent(context, FastingPlanListActivity::class.java)
            context.startActivity(i)
        }
    }

    override fun initParams() {
        binding.topNavBar.setStatesBarHeight()
        binding.topNavBar.setLeftIcon(R.drawable.ic_back) {
            finish()
        }
        adapter.register(
            FastPlanBean::class.java,
            FastingPlanItemBinder {
                // A pro plan for a non-VIP user only opens the membership screen, so no event is
                // posted and the current plan stays as it was.
                if (!UserHelper.isVip()&& it.proPlan) {
                    MembershipActivity.launch(this@FastingPlanListActivity,"轻断食计划")
                    return@FastingPlanItemBinder
                }
                // Posting before finish() hands the chosen plan to whatever listens for the event,
                // and only then closes the screen.
                ChangeFastPlanEvent(it).post()
                finish()
            }
        )
        binding.rvFastingPlans.adapter = adapter
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    private val adapter = MultiTypeAdapter(AppConfig.FastConfig.fastPlans)

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the screen resumes, including on return from the membership
        // screen.
        adapter.notifyDataSetChanged()
    }
}
