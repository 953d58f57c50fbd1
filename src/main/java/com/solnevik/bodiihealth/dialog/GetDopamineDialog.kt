/*
 * Shows an explanatory dialog that lists eight fixed tasks, each with an icon, title and subtitle,
 * rendered by DopamineTaskBinder in a vertical RecyclerView. The layout comes from view binding:
 * onCreate sets it as the content, and initView then wires the click handlers and the adapter
 * before filling the list. The dialog closes from the close icon, from the acknowledge button
 * (which also logs a click event) or from a tap on the backdrop, while taps on the content card
 * are absorbed.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.R
import binder.DopamineTaskBinder
import com.solnevik.bodiihealth.beans.DopamineTaskBean
import com.solnevik.bodiihealth.databinding.DialogGetDopamineBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setClickListener
import base.BaseDialog

/**
 * 文件描述：获取多巴胺任务弹窗
 */
class GetDopamineDialog(context: Context): BaseDialog(context) {

    /**
     * The layout is inflated through view binding, so getLayoutId returns 0 and onCreate sets
     * binding.root directly.
     */
    val binding by DialogViewBinding(DialogGetDopamineBinding::class.java)
    /**
     * Backing list for the adapter; loadTasks only appends to it and never clears it.
     */
    private val tasks = mutableListOf<DopamineTaskBean>()
    private val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int = 0

    /**
     * onPreCreate must run before setContentView, and initView after it, because setupViews
     * reads binding views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupViews()
        // loadTasks runs after setupViews so the binder is registered and the adapter attached
        // before any items arrive.
        loadTasks()
    }

    fun setupViews() {
        // 关闭按钮
        binding.ivClose.setThrottledClickListener {
            dismiss()
        }

        // 知道了按钮
        binding.btnKnow.setThrottledClickListener {
            // 埋点：点击知道了（代币说明弹窗）
            AnalyticsTracker.trackUiClick("代币说明弹窗-我知道了")
            dismiss()
        }

        // A tap on the dimmed root area closes the dialog.
        binding.rootLayout.setThrottledClickListener {
            dismiss()
        }
        // The empty handler consumes taps on the content card so they do not fall through to
        // rootLayout and close the dialog.
        binding.contentLayout.setClickListener {
        }

        // RecyclerView
        adapter.register(DopamineTaskBean::class.java, DopamineTaskBinder())
        binding.rvList.adapter = adapter
        binding.rvList.layoutManager = LinearLayoutManager(context)
    }

    private fun loadTasks() {
        // The task list is fixed and shown in this order; it is only filled from initView.
        tasks.add(DopamineTaskBean(
            R.drawable.icon_coin_clear_fat,
            context.getString(R.string.coin_clear_fat),
            context.getString(R.string.coin_clear_fat_subtitle)
        ))
        tasks.add(DopamineTaskBean(
            R.drawable.icon_complete_fasting,
            context.getString(R.string.complete_light_fasting),
            context.getString(R.string.persist_light_fasting)
        ))
        tasks.add(DopamineTaskBean(
            R.drawable.icon_record_diet,
            context.getString(R.string.record_diet),
            context.getString(R.string.record_diet_subtitle)
        ))
        tasks.add(DopamineTaskBean(
            R.drawable.icon_record_weight,
            context.getString(R.string.record_weight),
            context.getString(R.string.record_weight_subtitle)
        ))
        tasks.add(DopamineTaskBean(
            R.drawable.icon_record_water,
            context.getString(R.string.record_water),
            context.getString(R.string.record_water_subtitle)
        ))
        tasks.add(DopamineTaskBean(
            R.drawable.icon_coin_record_sport,
            context.getString(R.string.coin_record_sport),
            context.getString(R.string.coin_record_sport_subtitle)
        ))
        tasks.add(DopamineTaskBean(
            R.drawable.icon_login_everyday,
            context.getString(R.string.daily_login),
            context.getString(R.string.daily_login_subtitle)
        ))
        tasks.add(DopamineTaskBean(
            R.drawable.icon_locking_food,
            context.getString(R.string.lock_takeout),
            context.getString(R.string.lock_takeout_subtitle)
        ))
        adapter.items = tasks
        // A full refresh is needed because the adapter was attached in setupViews while it still
        // had no items.
        adapter.notifyDataSetChanged()
    }
}
