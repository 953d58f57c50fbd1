/*
 * Shows the about screen: a nav bar whose back icon finishes the activity, a version line, and
 * five list rows. Each row opens a fixed AppConfig web page in SimpleWebViewActivity. A hidden tap
 * counter on tvAiIcp opens DebugAccountActivity. Its state lives in clickCount and lastClickTime,
 * which only that click listener reads and writes. Other screens open this one through start().
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.ActivityAboutUsBinding
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import me.simple.nm.NiceActivity

class AboutUsActivity : NiceActivity<ActivityAboutUsBinding>() {
    /**
     * Number of taps in the current run. It resets when the gap between taps is over 1500 ms, and
     * again after the debug page opens.
     */
    private var clickCount = 0
    /**
     * Epoch milliseconds of the previous tap. Its starting value of 0 is far in the past, so the
     * first tap always resets the count before adding one.
     */
    private var lastClickTime = 0L

    override fun initParams() {
        val navBar = binding.topNavBar
        navBar.setStatesBarHeight()
        navBar.setLeftIcon(R.drawable.ic_back) { finish() }

        // The version comes from the hard-coded literal "2.8.0" plus AppConfig.testFlag, fed
        // through a format string. Changing the app's build version does not change this text.
        binding.versionTv.text = StringUtils.getString(
            R.string.activity_about_us_version_format,
            "2.8.0",
            AppConfig.testFlag
        )

        binding.listView.addItem(R.layout.item_about_us_setting)
            .onBind {
                // The cast to TextView? leaves keyTv null if the view is missing, and then the
                // lines below are skipped. A view of another type would throw instead. Clearing
                // all four compound drawables removes any icon the shared row layout carries. The
                // same pattern repeats for every row.
                val keyTv = it.findView(R.id.keyTv) as TextView?
                keyTv?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                keyTv?.text = StringUtils.getString(R.string.activity_about_us_protocol)

            }
            .onItemClick { openProtocolPage() }

        binding.listView.addItem(R.layout.item_about_us_setting)
            .onBind {
                val keyTv = it.findView(R.id.keyTv) as TextView?
                keyTv?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                keyTv?.text = StringUtils.getString(R.string.activity_about_us_privacy)

            }
            .onItemClick { openPrivacyPage() }

        binding.listView.addItem(R.layout.item_about_us_setting)
            .onBind {
                val keyTv = it.findView(R.id.keyTv) as TextView?
                keyTv?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                keyTv?.text = StringUtils.getString(R.string.activity_about_us_member)

            }
            .onItemClick { openMembershipPage() }

        binding.listView.addItem(R.layout.item_about_us_setting)
            .onBind {
                val keyTv = it.findView(R.id.keyTv) as TextView?
                keyTv?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                keyTv?.text = StringUtils.getString(R.string.activity_about_us_cancel)

            }
            .onItemClick { openCancelPage() }

        binding.listView.addItem(R.layout.item_about_us_setting)
            .onBind {
                val keyTv = it.findView(R.id.keyTv) as TextView?
                keyTv?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                keyTv?.text = StringUtils.getString(R.string.activity_about_us_disclaimer)

            }
            .onItemClick { openDisclaimerPage() }
        binding.listView.build()
    }

    override fun initData() {
    }


    override fun initListener() {
        // Tapping repeatedly in quick succession opens the debug account page
        binding.tvAiIcp.setOnClickListener {
            val currentTime = System.currentTimeMillis()

            // The check is strictly greater. With taps at 0, 1500 and 3000 ms the run keeps
            // growing. A gap of 1501 ms resets the count to 0, and the increment below makes it 1.
            if (currentTime - lastClickTime > 1500) {
                clickCount = 0
            }

            clickCount++
            lastClickTime = currentTime

            // Fifteen taps, each no more than 1500 ms after the previous one, reach
            // MAX_CLICK_COUNT. Both fields are cleared before leaving, so the next run starts from
            // zero.
            if (clickCount >= MAX_CLICK_COUNT) {
                clickCount = 0
                lastClickTime = 0L
                startActivity(Intent(this, DebugAccountActivity::class.java))
            }
        }
    }

    private fun openProtocolPage() {
        SimpleWebViewActivity.launch(this, AppConfig.termsOfServiceUrl)
    }

    private fun openPrivacyPage() {
        SimpleWebViewActivity.launch(this, AppConfig.privacyPolicyUrl)
    }

    private fun openMembershipPage() {
        SimpleWebViewActivity.launch(this, AppConfig.membershipTermsUrl)
    }

    private fun openCancelPage() {
        SimpleWebViewActivity.launch(this, AppConfig.accountDeletionUrl)
    }

    private fun openDisclaimerPage() {
        SimpleWebViewActivity.launch(this, AppConfig.disclaimerUrl)
    }

    companion object {
        private const val MAX_CLICK_COUNT = 15
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }
}
