/*
 * Debug screen that shows build, network and device details and lets the user flip two stored
 * switches. One is the tester door in NetHelper, chosen with a two-button radio group; the other
 * is the forced forever-VIP flag in AppCache, toggled by tapping its text. It also opens the guide
 * and membership VIP screens with a 调试页面 source label. initParams fills the static fields,
 * initData syncs the radio group and the VIP label with stored state, and initListener writes
 * changes back.
 */
package com.solnevik.bodiihealth.activity

import android.os.Build
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.vip.GuideVipActivity
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.databinding.ActivityDebugAccountBinding
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.net.NetHelper
import me.simple.nm.NiceActivity

@Deprecated("这是一个调试入口")
class DebugAccountActivity : NiceActivity<ActivityDebugAccountBinding>() {
    override fun initParams() {
        binding.topNavBar.apply {
            setStatesBarHeight()
            setLeftIcon(R.drawable.ic_back) {
                finish()
            }
        }


        binding.tvVersionName.text = "（40）v2.8.0"
        binding.tvPackageName.text = packageName
        binding.tvBuildType.text = "Release"
        binding.tvApiInterface.text = "【${NetHelper.getEnvironmentName()}】${NetHelper.getBaseUrl()}"

        // 已缓存：0=关闭，1=开启；无缓存时显示「无缓存」
        val cached = NetHelper.getCachedServiceStatus()
        binding.tvSSLCheckService.text = when (cached) {
            0 -> "关闭"
            1 -> "开启"
            else -> "无缓存"
        }
        // Selects button 1 when the tester door is open and button 0 otherwise; initData repeats
        // this same check.
        val initialCheckId = if (NetHelper.isTesterDoorOpen()) R.id.rbBtnSSL1 else R.id.rbBtnSSL0
        binding.rgSSLCheckClient.check(initialCheckId)
        binding.tvDeviceId.text = AppConfig.serverUrl
        binding.tvAndroidVersion.text = "Android ${Build.VERSION.RELEASE}"
        binding.tvSdkVersion.text = Build.VERSION.SDK_INT.toString()
        binding.tvDeviceModel.text = Build.MODEL
        binding.tvDeviceManufacturer.text = Build.MANUFACTURER
    }

    override fun initData() {
        val checkId = if (NetHelper.isTesterDoorOpen()) R.id.rbBtnSSL1 else R.id.rbBtnSSL0
        binding.rgSSLCheckClient.check(checkId)
        binding.tvForeverVip.text = if (AppCache.isForceForeverVip()) "强制永久-开" else "强制永久-关"
    }

    override fun initListener() {
        // Each checked id writes the matching state at once and shows a toast; ids other than the
        // two buttons are ignored.
        binding.rgSSLCheckClient.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbBtnSSL0 -> {
                    NetHelper.setTesterDoor(false);ToastHelper.showShort("设置已保存，已立即生效");
                }

                R.id.rbBtnSSL1 -> {
                    NetHelper.setTesterDoor(true);ToastHelper.showShort("设置已保存，已立即生效");
                }
            }
        }
        binding.tvGuideVip.setThrottledClickListener {
            GuideVipActivity.startActivity(this, "调试页面")
        }

        binding.tvNormalVip.setThrottledClickListener {
            MembershipActivity.launch(this, "调试页面")
        }

        binding.tvForeverVip.setThrottledClickListener {
            // Flips the stored flag and then rereads it to set the label, so the text shows what
            // AppCache now reports rather than a local toggle.
            AppCache.setForceForeverVip(!AppCache.isForceForeverVip())
            binding.tvForeverVip.text = if (AppCache.isForceForeverVip()) "强制永久-开" else "强制永久-关"
        }
    }
}
