/*
 * Pager screen that shows the fasting body states from AppConfig.FastConfig.bodyStates as gallery
 * cards, with the time range, title and content of the selected state shown as text. On start it
 * computes how long the fast has run, finds the matching state and jumps to it without animation.
 * After that, every page change rewrites the text and refreshes the adapter. The adapter and the
 * page callback both index the same bodyStates list, so a position maps directly to a bean.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.itemBinder.FastingBodyStateBinder
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.FastBodyStateBean
import com.solnevik.bodiihealth.databinding.ActivityFastingBodyStateBinding
import com.solnevik.bodiihealth.helper.FastHelper
import com.solnevik.bodiihealth.widget.GalleryPageTransformer
import java.time.Duration
import java.time.LocalDateTime
import me.simple.nm.NiceActivity

class FastingBodyStateActivity:NiceActivity<ActivityFastingBodyStateBinding>() {


    override fun initParams() {
        with(binding) {
            topNavBar.apply {
                setStatesBarHeight()
                setLeftIcon(R.drawable.ic_back){
                    finish()
                }
            }

            vpStateContainer.run {
                this@FastingBodyStateActivity.adapter.register(
                    FastBodyStateBean::class.java,
                    FastingBodyStateBinder(this)
                )
                setAdapter(
                    this@FastingBodyStateActivity.adapter
                )
                offscreenPageLimit = 1
                setPadding(0, 0, 0, 0)
                clipToPadding = false
                clipChildren = false
                setPageTransformer(GalleryPageTransformer())
                (getChildAt(0) as? RecyclerView)?.apply {
                    clipToPadding = false
                    clipChildren = false
                }
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        showBean(AppConfig.FastConfig.bodyStates[position])
                        // notifyDataSetChanged rebinds every card after each selection.
                        this@FastingBodyStateActivity.adapter.notifyDataSetChanged()
                    }
                })

                val endTime = FastHelper.getInstance().getFastStartTime()
                val currentTime = LocalDateTime.now()
                // A start time in the future would give a negative duration; coerceAtLeast(0)
                // clamps it to 0 ms before the lookup.
                val spendTime = Duration.between(endTime, currentTime).toMillis().coerceAtLeast(0)
                var index =
                    AppConfig.FastConfig.bodyStates.indexOfFirst { it.id == AppConfig.FastConfig.findBodyStateByMillis(spendTime).id }
                // If no state has the found id, the pager falls back to the first state instead of
                // receiving -1 as a position.
                index = if (index == -1) 0 else index
                setCurrentItem(index, false)
                showBean(AppConfig.FastConfig.bodyStates[index])
            }

        }
    }

    private fun showBean(item: FastBodyStateBean) {
        with(binding) {
            // Equal bounds use the single-value format: for example, 12 and 12 fill format1 with
            // 12, while 12 and 16 fill the range format.
            if (item.minimum == item.maximum) {
                tvStateTime.text =
                    StringUtils.getString(
                        R.string.fasting_body_state_time_format1,
                        item.minimum
                    )
            } else {
                tvStateTime.text =
                    StringUtils.getString(
                        R.string.fasting_body_state_time_format,
                        item.minimum,
                        item.maximum
                    )
            }

            tvStateContent.text = item.content
            tvStateTitle.text = item.title
        }
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    /**
     * Created on first construction, so it exists before initParams() registers the binder against it.
     */
    private val adapter = MultiTypeAdapter(AppConfig.FastConfig.bodyStates)

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, FastingBodyStateActivity::class.java)
            context.startActivity(intent)
        }

    }

}
