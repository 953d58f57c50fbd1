/*
 * Shows a scrollable history of weight records, with a chart header on top and paged day groups
 * below, and lets the user edit or delete single records. Two view-model streams feed the screen:
 * one fills the header's days and weights, and one delivers pages of day groups that
 * onWeightListLoaded merges into the shared items list. That list backs the MultiTypeAdapter
 * directly, so every change to it is followed by a matching notify call. Paging state lives in
 * isLoadMore, hasMore and lastDate: a refresh resets them, and a load-more sends lastDate back as
 * the cursor. Edits and deletes change the list first and then call the server on an IO coroutine,
 * refreshing the header chart only when the record falls on today.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.RecordDataViewModel
import com.solnevik.bodiihealth.beans.resp.AiWeightCardBean
import com.solnevik.bodiihealth.beans.resp.WeightListGroupResp
import com.solnevik.bodiihealth.beans.resp.WeightRecordListResp
import com.solnevik.bodiihealth.beans.resp.WeightResp
import com.solnevik.bodiihealth.databinding.ActivityWeightRecordBinding
import com.solnevik.bodiihealth.dialog.WeightDetailsConfirmDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.helper.scaleByFiveHundred
import com.solnevik.bodiihealth.helper.scaleByThousand
import com.solnevik.bodiihealth.helper.toHalfYuanOneDecimal
import com.solnevik.bodiihealth.helper.toKiloOneDecimal
import com.solnevik.bodiihealth.ktx.addVerticalGap
import com.solnevik.bodiihealth.ktx.formatWith as format7
import com.solnevik.bodiihealth.ktx.formatDateTime
import com.solnevik.bodiihealth.ktx.formatMillis
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.ktx.toLocalDateTime
import com.solnevik.bodiihealth.net.NetHelper
import dd.DailyRecordGroup
import dd.LoadMoreFooter
import dd.LoadMoreFooterBinder
import dd.SportGroupBinder
import dd.DailyRecordItemBinder as SportItemViewModel
import dd.WeightRecordHeader
import dd.WeightRecordHeaderItemBinder as WeightRecordHeaderBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import java.lang.ref.WeakReference
import java.time.LocalDate

/**
 * 入口示例：
 * WeightRecordActivity.start(context)
 */
class WeightRecordActivity : NiceActivity<ActivityWeightRecordBinding>() {

    companion object {
        /**
         * Page size handed to weightRecordList on every page request.
         */
        const val PAGE_SIZE = 10
        const val DEFAULT_PAGE = 0
        /**
         * Count of fixed leading items (the header) that clearWeightItems keeps and that
         * removeWeightItem skips when it looks for remaining groups.
         */
        const val STEP = 1
        fun start(context: Context) {
            AnalyticsTracker.track("体重记录详情")
            context.startActivity(Intent(context, WeightRecordActivity::class.java))
        }
    }

    private val viewModel: RecordDataViewModel by viewModels()
    private val header = WeightRecordHeader()

    /**
     * Index 0 is always the header, which is why header updates notify position 0; day groups and
     * the empty-state footer follow it.
     */
    private val items = mutableListOf<Any>(header)
    private val adapter = MultiTypeAdapter(items)

    private var isLoadMore = false
    private var hasMore = false
    private var lastDate: String? = null

    override fun initParams() {
        binding.topNavBar.setStatesBarHeight()
        binding.topNavBar.setLeftIcon(R.drawable.ic_back) { finish() }
        setupRecyclerView()
    }

    override fun initListener() {

        // Pair.first holds the header's days and Pair.second its weights; only row 0 is redrawn,
        // with an "update" payload.
        viewModel.weightListLiveData.observe(this) {

            header.days = it.first
            header.weights = it.second
            adapter.notifyItemChanged(0, "update")
        }
        viewModel.weightRecordListLiveData.observe(this) {
            onWeightListLoaded(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadWeightList(true)
        }
    }

    override fun initData() {
        // Draws the header once with its initial values before any data arrives.
        adapter.notifyItemChanged(0, "update")
        viewModel.weightList()
        loadWeightList(false)
    }

    private fun onWeightListLoaded(resp: WeightRecordListResp<WeightListGroupResp>?) {

        // Days whose list is null or empty are dropped, so only groups with at least one record
        // reach the adapter.
        val groups = resp?.group.orEmpty()
            .mapNotNull { g ->
                val list = g.list ?: emptyList()
                if (list.isEmpty()) null else DailyRecordGroup(g.date, list)
            }

        // A refresh replaces every item after the header, while load-more appends. The footer is
        // added only when a refresh returns no groups.
        if (!isLoadMore) clearWeightItems()
        items.addAll(groups)
        if (!isLoadMore && groups.isEmpty()) items.add(LoadMoreFooter)

        // The cursor comes from resp.lastDate, then from the last group's date, then falls back to
        // the previous cursor, so an empty page keeps the old one.
        lastDate = resp?.lastDate ?: groups.lastOrNull()?.date ?: lastDate
        adapter.notifyDataSetChanged()
        finishLoading(resp?.hasMore == true)
    }

    /**
     * Ends the refresh or load-more animation that is running. The hasMore argument from the
     * response decides whether more paging is enabled or marked as exhausted.
     */
    private fun finishLoading(hasMore: Boolean) {
        if (isLoadMore) {
            if (hasMore) {
                binding.refreshLayout.finishLoadMore(true)
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            this.hasMore = true
            binding.refreshLayout.setEnableLoadMore(hasMore)
            if (hasMore) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishRefresh(true)
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Trims from the end down to STEP items; with STEP = 1 a list of four items loses three and
     * keeps only the header.
     */
    private fun clearWeightItems() {
        while (items.size > STEP) {
            items.removeAt(items.lastIndex)
        }
    }

    private fun setupRecyclerView() {
        adapter.register(WeightRecordHeader::class.java, WeightRecordHeaderBinder())
        adapter.register(LoadMoreFooter::class.java, LoadMoreFooterBinder())
        // Each WeightResp in a day group is shown as a row: the title is the formatted weight, the
        // subtitle is the record time as HH:mm (or "--:--" when recordAt is null), and a tap opens
        // the edit dialog.
        adapter.register(
            SportGroupBinder(
                WeightResp::class.java,
                SportItemViewModel(
                    title = { formatWeight(it.weight) },
                    desc = { getString(R.string.record_at, it.recordAt?.let { at -> formatMillis(at, "HH:mm") } ?: "--:--") },
                    highlighted = false,
                    iconRes = R.drawable.ic_weight_image,
                    onClick = { showEditDialog(it) }
                )
            )
        )
        binding.recordList.apply {
            adapter = this@WeightRecordActivity.adapter
            addVerticalGap(resources.getDimensionPixelSize(R.dimen.dp_8))
        }
    }

    private fun loadWeightList(loadMore: Boolean) {
        // A load-more request while hasMore is false is ended at once and sends no request.
        if (loadMore && !hasMore) {
            binding.refreshLayout.finishLoadMore(false)
            return
        }
        isLoadMore = loadMore
        // A refresh clears the cursor and turns paging off until finishLoading learns whether more
        // pages exist.
        if (!loadMore) {
            hasMore = false
            lastDate = null
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.finishRefresh()
        }
        viewModel.weightRecordList(PAGE_SIZE, if (loadMore) lastDate else null)
    }

    fun deleteWeight(id: Int) {
        // The record is looked up before removeWeightItem swaps its group out, since afterwards
        // findWeightResp could no longer reach it through items.
        val record = findWeightResp(id)
        val isToday = record?.recordAt?.let { formatMillis(it, "yyyy-MM-dd") } == LocalDate.now().format7()
        removeWeightItem(id)
        // The coroutine reaches the activity only through weakThis, and skips its UI work when the
        // activity has been collected.
        val weakThis = WeakReference(this)
        CoroutineScope(Dispatchers.IO).launchInScope {
            val resp = NetHelper.apiService.deleteWeightRecord(id)
            if (resp.isSuccessful) {
                if (isToday) withContext(Dispatchers.Main) { weakThis.get()?.viewModel?.weightList() }
            } else {
                withContext(Dispatchers.Main) {
                    weakThis.get() ?: return@withContext
                    ToastHelper.showShort(resp.msg)
                }
            }
        }
    }

    fun editWeight(item: WeightResp, value: AiWeightCardBean) {
        val id = item.id ?: return
        // The entered value is converted to the stored integer unit with a scale chosen by the
        // card's unit, jin or not; the analytics event fires only when that result differs from
        // the saved weight.
        val grams = if (value.isJin()) value.weight.scaleByFiveHundred() else value.weight.scaleByThousand()
        if (item.weight != grams) {
            AnalyticsTracker.trackWeightRecordOp("统计", 3)
        }
        val recordAt = item.recordAt
        val isToday = recordAt?.let { formatMillis(it, "yyyy-MM-dd") } == LocalDate.now().format7()
        // The record object is changed in place, so updateWeightItem only needs to redraw the
        // group that holds it.
        item.weight = grams
        updateWeightItem(id)
        val weakThis = WeakReference(this)
        CoroutineScope(Dispatchers.IO).launchInScope {
            val data = mapOf(
                "id" to id,
                "weight" to grams,
                "recordAt" to (item.recordAt ?: 0L)
            )
            val resp = NetHelper.apiService.updateWeightRecord(data)
            if (resp.isSuccessful) {
                if (isToday) withContext(Dispatchers.Main) { weakThis.get()?.viewModel?.weightList() }
            } else {
                withContext(Dispatchers.Main) {
                    weakThis.get() ?: return@withContext
                    ToastHelper.showShort(resp.msg)
                }
            }
        }
    }

    /**
     * Scans the day groups in list order and returns the first record whose id matches, or null
     * when none does.
     */
    fun findWeightResp(recordId: Int): WeightResp? {
        items.forEach { item ->
            val group = item as? DailyRecordGroup<WeightResp> ?: return@forEach
            group.records.firstOrNull { it.id == recordId }?.let { return it }
        }
        return null
    }

    fun formatWeight(weight: Int?): String {
        // Null weights show as "--" followed by the unit label instead of a number.
        if (weight == null) return "--${UserHelper.getWeightUnitLabel()}"
        val value = if (UserHelper.isWeightUnitKg()) toKiloOneDecimal(weight) else toHalfYuanOneDecimal(weight)
        return "$value${UserHelper.getWeightUnitLabel()}"
    }

    /**
     * Same unit choice as formatWeight but returns the number, with 0f for a null weight, for use
     * in the edit dialog.
     */
    fun weightValueFloat(weight: Int?): Float {
        if (weight == null) return 0f
        return if (UserHelper.isWeightUnitKg()) toKiloOneDecimal(weight) else toHalfYuanOneDecimal(weight)
    }

    fun updateWeightItem(recordId: Int) {
        val index = items.indexOfFirst { item ->
            (item as? DailyRecordGroup<WeightResp>)?.records?.any { it.id == recordId } == true
        }
        if (index == -1) return
        adapter.notifyItemChanged(index, "update")
    }

    fun removeWeightItem(recordId: Int) {
        val index = items.indexOfFirst { item ->
            (item as? DailyRecordGroup<WeightResp>)?.records?.any { it.id == recordId } == true
        }
        if (index == -1) return
        // When the group loses its only record the whole row is removed. Otherwise the group is
        // rebuilt without that record and redrawn in place.
        val group = items[index] as DailyRecordGroup<WeightResp>
        val updated = group.records.filterNot { it.id == recordId }

        if (updated.isEmpty()) {
            items.removeAt(index)
            adapter.notifyItemRemoved(index)
            // For example, with items [header, groupA], removing groupA's last record leaves
            // [header]; drop(1) is empty, so the footer is inserted at index 1.
            val hasGroupAfter = items.drop(STEP).any { it is DailyRecordGroup<*> }
            if (!hasGroupAfter) {
                val footerIndex = items.size
                items.add(LoadMoreFooter)
                adapter.notifyItemInserted(footerIndex)
            }
        } else {
            items[index] = DailyRecordGroup(group.date, updated)
            adapter.notifyItemChanged(index, "update")
        }
    }

    fun showEditDialog(resp: WeightResp) {
        val recordId = resp.id ?: return
        val recordAt = resp.recordAt
        // A null recordAt is shown as the time for 0 millis.
        val date = (recordAt ?: 0L).toLocalDateTime().formatDateTime()
        val value = AiWeightCardBean(date, weightValueFloat(resp.weight), UserHelper.getWeightUnitLabel())
        // The first callback deletes the record and logs the delete; the second receives the
        // edited card and passes it to editWeight.
        WeightDetailsConfirmDialog.show(
            this, value, true,
            {
                deleteWeight(recordId)
                AnalyticsTracker.trackWeightRecordOp("统计", 1, deleteSource = "统计")
            }, { newWeight ->
                editWeight(resp, newWeight)
            })
    }
}
