/*
 * Shows a randomly chosen caption and a status image matching today's calorie record, using
 * caption groups cached in AppCache. On construction, getWord fetches caption groups on an IO
 * coroutine and stores them in AppCache. At the same time, setData reads the cache on IO and picks
 * a group by statusType (0 no record, 1 normal, 2 over). It then binds the result on Main. setData
 * does not wait for getWord, so it uses whatever AppCache holds when its read runs.
 */
package com.solnevik.bodiihealth.widget.room

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.IpDetailWordResp
import com.solnevik.bodiihealth.beans.resp.Item0
import com.solnevik.bodiihealth.databinding.IpDetailWordBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class IpDetailWordLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Unsynchronized lazy is enough only because binding is touched solely from the Main coroutine
     * in setData; inflating attaches the layout to this view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        IpDetailWordBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        clipChildren = false
        clipToPadding = false
        getWord()
        setData()
        handleThrottledClick {
            AnalyticsTracker.trackUiClick("IP交互弹窗-IP&IP的话")
        }
    }

    private fun getWord() {
        // Request failures are passed to NetHelper.reportError rather than crashing the IO scope.
        val handler = CoroutineExceptionHandler { _, e -> NetHelper.reportError(e) }
        CoroutineScope(Dispatchers.IO).launchInScope(handler) {
            val resp = NetHelper.apiService.getIpTextConfig()
            if (resp.isSuccessful) {
                // The cache is written only when groups is non-empty, so an empty reply keeps
                // earlier cached groups; resultGroups is stored alongside but is not checked.
                val resp = resp.data as IpDetailWordResp?
                if (resp?.groups?.isNotEmpty() == true) {
                    // IP说的话
                    AppCache.setWordGroups(resp?.groups)
                    // 饮食结果提示语
                    AppCache.setResultWordGroups(resp?.resultGroups)
                }
            }
        }
    }

    private fun setData() {
        // All failures here are swallowed. For example, random() on an empty list throws after the
        // image is already set, so the title and description are never filled.
        val handler = CoroutineExceptionHandler { _, e -> }
        CoroutineScope(Dispatchers.Main).launchInScope(handler) {
            val resp =   async (Dispatchers.IO){ AppCache.getTodayCalorie() }
            val word =    async (Dispatchers.IO){ AppCache.getWordGroups()  }
            val caloriesStat = resp.await()
            val wordGroups = word.await()
            var item: Item0? = null

            if (caloriesStat == null || !caloriesStat.hasEat()) {
                // 无记录
                binding.titleImg.setImageResource(R.drawable.icon_ip_state_no_record)
                // The first group whose statusType is 0 supplies the list; if no group matches,
                // item stays null and only the image changes.
                item = wordGroups?.filter { it.statusType == 0 }?.getOrNull(0)?.list?.random()
                item?.let {
                    binding.titleTV.setTextColor(Color.parseColor("#BF8200"))
                    binding.titleTV.text = it.title
                    binding.descTv.text = it.subtitle
                }
            } else {
                // 有记录
                if (caloriesStat.isOverCalorie()) {
                    // 超标
                    binding.titleImg.setImageResource(R.drawable.icon_ip_state_overlay)
                    item = wordGroups?.filter { it.statusType == 2 }?.getOrNull(0)?.list?.random()
                    item?.let {
                        binding.titleTV.setTextColor(Color.parseColor("#D16969"))
                        binding.titleTV.text = it.title
                        binding.descTv.text = it.subtitle
                    }
                } else {
                    // 正常
                    binding.titleImg.setImageResource(R.drawable.icon_ip_state_normal)
                    item = wordGroups?.filter { it.statusType == 1 }?.getOrNull(0)?.list?.random()
                    item?.let {
                        binding.titleTV.setTextColor(Color.parseColor("#6A7A2A"))
                        binding.titleTV.text = it.title
                        binding.descTv.text = it.subtitle
                    }
                }
            }

            // Height is only known after layout, so the shift waits for post. With height 120 and
            // topMargin 0, the margin becomes -120, lifting the view by its own height; it runs
            // once per setData call.
            post {
                val params = layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    params.topMargin -= height
                    layoutParams = params
                }
            }
        }
    }

}
