/*
 * Shows four fixed guide images in a horizontal RecyclerView. The drawable resource IDs themselves
 * are the adapter items, and FastingGuideBinder draws each one. The list is handed to the adapter
 * when this field is built, so the adapter holds the four items before initParams runs.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.ActivityWidgetFastingBinding
import app.itemBinder.FastingGuideBinder
import me.simple.nm.NiceActivity

class WidgetFastingActivity : NiceActivity<ActivityWidgetFastingBinding>() {

    private val guideImages = listOf(
        R.drawable.ic_widget_fasting_guide_1,
        R.drawable.ic_widget_fasting_guide_2,
        R.drawable.ic_widget_fasting_guide_3,
        R.drawable.ic_widget_fasting_guide_4
    )

    private val adapter = MultiTypeAdapter(guideImages)

    override fun initParams() {
        binding.topNavBar.setStatesBarHeight()
        binding.topNavBar.setLeftIcon(R.drawable.ic_back) { finish() }
        // The list holds boxed Integer objects. Int::class.java would be the primitive int class,
        // which no element matches, so javaObjectType is needed for the binder lookup.
        adapter.register(Int::class.javaObjectType, FastingGuideBinder())
        binding.guideList.adapter = adapter
        binding.guideList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WidgetFastingActivity::class.java))
        }
    }
}
