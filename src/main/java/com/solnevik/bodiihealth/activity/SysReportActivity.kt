/*
 * Shows the system notification list. initData asks SysReportViewModel to load reports, and the
 * observer in initListener copies each emitted list into the adapter's backing list. The adapter
 * was built on that same mutable list, so the observer must clear and refill it in place before
 * calling notifyDataSetChanged. Tapping a report hands its jump type, destination and title to
 * SysReportJumpHelper.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.SysReportViewModel
import com.solnevik.bodiihealth.beans.resp.SysReportBean
import com.solnevik.bodiihealth.databinding.ActivitySysReportBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.SysReportJump
import com.solnevik.bodiihealth.helper.SysReportJumpHelper
import app.itemBinder.SysReportBinder
import app.itemBinder.SysReportEmptyBinder
import me.simple.nm.NiceActivity
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible

class SysReportActivity : NiceActivity<ActivitySysReportBinding>() {
    private val viewModel by lazy { ViewModelProvider(this)[SysReportViewModel::class.java] }
    /**
     * Shared by reference with the adapter, so assigning a new list here would leave the adapter
     * showing the old one.
     */
    private val items = mutableListOf<SysReportBean>()
    private val adapter = MultiTypeAdapter(items)

    override fun initParams() {
        AnalyticsTracker.trackUiLaunch("首页-系统通知")
        binding.topNavBar.setStatesBarHeight()
        binding.topNavBar.setLeftIcon(R.drawable.ic_back) { finish() }
        binding.recyclerView.adapter = adapter
        // This is a one-to-many registration: the linker sends items whose jumpType is -101 to
        // SysReportEmptyBinder and every other item to SysReportBinder.
        adapter.register(SysReportBean::class.java)
            .to(
                SysReportBinder { item ->
                    SysReportJumpHelper.handleJump(
                        this,
                        SysReportJump(
                            jumpType = item.jumpType,
                            destination = item.destination,
                            posName = "系统消息",
                            bannerName = item.title
                        )
                    )
                },
                SysReportEmptyBinder()
            )
            .withKotlinClassLinker { _, item ->
                if (item.jumpType == -101) SysReportEmptyBinder::class
                else SysReportBinder::class
            }
    }

    override fun initData() {
        viewModel.loadReports()
    }

    override fun initListener() {
        viewModel.getReports().observe(this) { list ->
            items.clear()
            items.addAll(list!!)
            // The extra createEmpty item is appended only after real reports. An empty response
            // therefore leaves the list empty and shows tvEmpty instead.
            if(items.isNotEmpty()){
                items.add(SysReportBean.createEmpty())
            }
            adapter.notifyDataSetChanged()
            if(items.isEmpty()){
                binding.tvEmpty.visible()
            } else {
                binding.tvEmpty.gone()
            }
        }

    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SysReportActivity::class.java))
        }
    }

}
