/*
 * Shows a screen with a back icon and a single button. The button opens NewUserGuideActivity with
 * true as its flag and does not finish this screen. Going back from the guide therefore returns
 * here. There is no data to load, so initData is left empty.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.guide.NewUserGuideActivity
import com.solnevik.bodiihealth.databinding.ActivityUpdateBodyStateBinding
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import me.simple.nm.NiceActivity

class UpdateBodyStateActivity : NiceActivity<ActivityUpdateBodyStateBinding>() {
    override fun initParams() {
        binding.topNavBar.setStatesBarHeight()
        binding.topNavBar.setLeftIcon(R.drawable.ic_back) { finish() }
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.btnGo.setThrottledClickListener {
            NewUserGuideActivity.start(this, true)
        }
    }


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, UpdateBodyStateActivity::class.java)
            context.startActivity(intent)
        }
    }
}
