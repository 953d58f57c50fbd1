/*
 * Shows a paged list of sport records grouped by day, under a header card that first holds the
 * summary passed in the launch intent, and lets the user edit or delete a record through a dialog.
 * The first page starts in initData and goes through the view model's request. Its LiveData result
 * arrives in appendGroups, which rebuilds the adapter list and the load-more state. Later pages
 * come from the load-more listener and use lastDate as a cursor. An edit or delete patches the
 * list in place, and when the affected day appears in the header's daily list it reloads the
 * seven-day stats into the header. All of this runs on shared state: the items list with the
 * header at index 0, the dateById map, and the isRefreshing and hasLoadedFirstPage flags.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.RecordDataViewModel
import com.solnevik.bodiihealth.beans.req.EditSportReq
import com.solnevik.bodiihealth.beans.resp.SportDataResp
import com.solnevik.bodiihealth.beans.resp.SportGroupResp
import com.solnevik.bodiihealth.beans.resp.SportResp
import com.solnevik.bodiihealth.beans.resp.WeightRecordListResp
import com.solnevik.bodiihealth.databinding.ActivitySportRecordBinding
import com.solnevik.bodiihealth.dialog.EditRecordSportDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.addVerticalGap
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.net.NetHelper
import dd.LoadMoreFooter
import dd.LoadMoreFooterBinder
import dd.SportRecordHeader as SportDataHolder
import dd.DailyRecordGroup
import dd.SportGroupBinder
import dd.SportRecordHeaderItemBinder as SportGroupItemBinder
import dd.DailyRecordItemBinder as SportItemViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class SportRecordActivity : NiceActivity<ActivitySportRecordBinding>() {

    companion object {
        /**
         * Number of records requested per page in each sportRecordList call.
         */
        private const val PAGE_SIZE = 10
        private const val EXTRA_PARAMS = "params"

        private const val MODE_REFRESH = 0
        private const val MODE_LOAD_MORE = 1

        /**
         * The summary travels as a Serializable extra and is read back in initData; it becomes the
         * header's initial content.
         */
        @JvmStatic
        fun start(context: Context, params: SportDataResp) {
            val intent = Intent(context, SportRecordActivity::class.java)
            intent.putExtra(EXTRA_PARAMS, params)
            context.startActivity(intent)
        }
    }

    private val viewModel: RecordDataViewModel by viewModels()
    /**
     * Set when a deleted record's day is in the header's daily list, so the seven-day stats need
     * reloading once the delete succeeds.
     */
    private var needsRefresh = false
    /**
     * Paging cursor sent with each load-more request; it is cleared whenever the first page is
     * requested again.
     */
    private var lastDate: String? = null

    /**
     * True while a load-more page is pending and false for the first page; appendGroups and
     * updateLoadState branch on it.
     */
    private var isRefreshing = false

    /**
     * Blocks load-more until the first page has arrived, so no cursor is sent before one exists.
     */
    private var hasLoadedFirstPage = false

    private val sportDataHolder = SportDataHolder()
    /**
     * Index 0 is always the header; later entries are day groups and possibly the load-more
     * footer.
     */
    private val items = mutableListOf<Any>(sportDataHolder)
    private val adapter = MultiTypeAdapter(items)
    /**
     * Maps a record id to the date of the group it came from; getDateOf reads it when an edit
     * needs to know the record's day.
     */
    private val dateById = mutableMapOf<Int, String>()

    /**
     * Trims the list back to the header alone, ready for a fresh first page.
     */
    private fun removeExtraItems() {
        while (items.size > 1) {
            items.removeAt(items.lastIndex)
        }
    }

    /**
     * Only the first group that holds the id is changed, and the loop returns after it. Index 0 is
     * skipped because it is the header.
     */
    private fun removeSportFromList(id: Int) {
        for (i in 1 until items.size) {
            val group = items[i] as? DailyRecordGroup<SportResp> ?: continue
            val updatedList = group.records.filter { it.id != id }
            // When the filter removed nothing, the id is not in this group.
            if (updatedList.size == group.records.size) continue
            // A group left empty is dropped instead of being shown as an empty day.
            if (updatedList.isEmpty()) {
                items.removeAt(i)
            } else {
                items[i] = DailyRecordGroup(date = group.date, records = updatedList)
            }
            // If this was the last group, the footer is added so the list does not show only the
            // header.
            addLoadMoreFooterIfNeeded()
            adapter.notifyDataSetChanged()
            dateById.remove(id)
            // The header stats need reloading only when the deleted record's day appears in its
            // daily list.
            if (hasDateInDaily(group.date)) {
                needsRefresh = true
            }
            return
        }
    }

    override fun initData() {
        // From API 33 the typed getSerializableExtra overload is used; older releases use the
        // untyped call plus a safe cast, so a wrong type gives null.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent?.getSerializableExtra(EXTRA_PARAMS, SportDataResp::class.java)
        else intent?.getSerializableExtra(EXTRA_PARAMS) as? SportDataResp
        sportDataHolder.data = params
        // The "update" payload rebinds only the header row.
        adapter.notifyItemChanged(0, "update")
        loadData(isRefresh = false)
    }

    override fun initListener() {
        viewModel.sportRecordListLiveData.observe(this) { response -> appendGroups(response) }
        // The load-more gesture goes through loadData with isRefresh set to true, which sends
        // lastDate as the cursor.
        binding.refreshLayout.setOnLoadMoreListener { loadData(isRefresh = true) }
    }

    /**
     * The footer is added only when no day group remains after the header, and never twice.
     */
    private fun addLoadMoreFooterIfNeeded() {
        if (items.drop(1).any { it is DailyRecordGroup<*> }) {
            return
        }
        if (!items.contains(LoadMoreFooter)) {
            items.add(LoadMoreFooter)
        }
    }

    override fun initParams() {
        AnalyticsTracker.trackUiLaunch("数据统计-运动详情")
        binding.toolBar.setStatesBarHeight()
        binding.toolBar.setLeftIcon(R.drawable.ic_back) { finish() }
        initAdapter()
    }

    private fun initAdapter() {
        adapter.register(SportDataHolder::class.java, SportGroupItemBinder())
        adapter.register(LoadMoreFooter::class.java, LoadMoreFooterBinder())
        val itemViewModel = SportItemViewModel<SportResp>(
            title = { it.exerciseName ?: "--" },
            desc = { sport ->
                getString(
                    R.string.ai_chat_row_sport_met_val_format,
                    sport.duration?.toString() ?: "0", sport.calorie?.toString() ?: "0"
                )
            },
            highlighted = true,
            iconRes = R.drawable.icon_default_sport,
            iconText = { it.icon?.takeIf { path -> !path.startsWith("http") } },
            iconUrl = { it.icon?.takeIf { path -> path.startsWith("http") } },
            onClick = { showSportDialog(it) })
        adapter.register(SportGroupBinder(SportResp::class.java, itemViewModel))
        val rv = binding.recordList
        rv.adapter = adapter
        val spacingPx = rv.resources.getDimensionPixelSize(R.dimen.dp_8)
        rv.addVerticalGap(spacingPx)
    }

    /**
     * Groups with a null or empty record list are dropped. On a first page the old groups and id
     * map are cleared; on a load-more page the groups are appended.
     */
    private fun appendGroups(response: WeightRecordListResp<SportGroupResp>?) {
        val groups = response?.group.orEmpty().mapNotNull { group ->
            val list = group.list.orEmpty()
            if (list.isEmpty()) null
            else DailyRecordGroup(date = group.date, records = list)
        }
        if (!isRefreshing) {
            removeExtraItems()
            dateById.clear()
        }
        for (g in groups) {
            for (sport in g.records) {
                // A record with a null id is not mapped, and a group with a null date maps its
                // records to an empty string.
                sport.id?.let { dateById[it] = g.date ?: "" }
            }
        }
        items.addAll(groups)
        // An empty first page shows the footer in place of any groups.
        if (!isRefreshing && groups.isEmpty()) {
            items.add(LoadMoreFooter)
        }
        // The cursor prefers the server's lastDate, then the last group's date, then keeps the old
        // value. For example, a response with no lastDate and groups dated D1 and D2 sets the
        // cursor to D2.
        lastDate = response?.lastDate ?: (groups.lastOrNull()?.date ?: lastDate)
        adapter.notifyDataSetChanged()
        updateLoadState(response?.hasMore == true)
    }

    private fun showSportDialog(sport: SportResp) {
        // Edits and deletes are keyed by id, so a record without one only shows an error toast.
        val id = sport.id
        if (id == null) {
            ToastHelper.showShort(getString(R.string.unknow_error))
            return
        }
        AnalyticsTracker.trackUiClick("统计-运动记录-点击运动记录")
        val dialog = EditRecordSportDialog(
            ctx = this,
            sport = sport,
            onEstimateClick = { dialog, params ->
                val editItemTrackInfo = StringBuilder("")
                if (sport.exerciseName != params.exerciseName) {
                    // Each changed field adds its label and a slash, and the final slash is
                    // removed. If duration and calorie changed, the tracked text is those two
                    // labels joined by one slash.
                    editItemTrackInfo.append("运动名称/")
                }
                if (sport.duration != params.duration) {
                    editItemTrackInfo.append("运动时间/")
                }
                if (sport.calorie != params.calorie) {
                    editItemTrackInfo.append("热量消耗/")
                }
                if (editItemTrackInfo.endsWith("/")) {
                    editItemTrackInfo.deleteCharAt(editItemTrackInfo.length - 1)
                }
                AnalyticsTracker.trackSportsRecordOp(
                    editItemTrackInfo.toString(), 2, "统计", null
                )
                editSport(dialog, sport, params, sport.calorie != params.calorie)
            },
            onDeleteClick = { dialog, sport ->
                AnalyticsTracker.trackUiClick("统计-运动记录-详情弹窗-删除按钮")
                AnalyticsTracker.trackSportsRecordOp("", 1, null, "统计")
                deleteSport(dialog, sport)
            }
        )
        // The stats refresh flag passed to editSport is true only when the calorie value changed.
        dialog.show()
    }

    /**
     * The record is removed from the list before the server answers; a failure only shows the
     * server message.
     */
    private fun deleteSport(dialog: EditRecordSportDialog, sport: SportResp) {
        val id = sport.id ?: return
        if(dialog.isShowing) {
            dialog.dismiss()
        }
        removeSportFromList(id)
        // The flag is read now because removeSportFromList has just set it, and the coroutine must
        // not depend on later changes to it.
        val refresh = needsRefresh
        // This scope is not tied to the activity, so the result is applied through a weak
        // reference and skipped once the activity is gone.
        val weakRef = WeakReference(this)
        CoroutineScope(Dispatchers.IO).launchInScope {
            val response = NetHelper.apiService.deleteSportRecord(id)
            withContext(Dispatchers.Main) {
                val self = weakRef.get() ?: return@withContext
                if (!response.isSuccessful) {
                    ToastHelper.showShort(response.msg)
                } else if (refresh) {
                    self.needsRefresh = false
                    self.refreshSevenDaysData()
                }
            }
        }
    }

    /**
     * The record object is the one held in the list, so on success it is updated in place and the
     * list is rebound.
     */
    private fun editSport(dialog: EditRecordSportDialog, sport: SportResp, req: EditSportReq, refresh: Boolean) {
        // The day is looked up before the request, while the record's id is still mapped.
        val date = getDateOf(sport)
        // On an exception the error goes to NetHelper and the dialog is left open with its panel
        // closed, so the user can retry.
        val handler = CoroutineExceptionHandler { _, e ->
            NetHelper.handleError(e)
            if (dialog.isShowing) {
                dialog.closePanel()
            }
        }
        launchTiedToLifecycle(handler) {
            val result = withContext(Dispatchers.IO) { NetHelper.apiService.updateSportRecord(req) }
            if (result.isSuccessful) {
                sport.exerciseName = req.exerciseName
                sport.duration = req.duration
                sport.calorie = req.calorie
                adapter.notifyDataSetChanged()
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The header is reloaded only when the calorie value changed and the record's day
                // is in the header's daily list.
                if (refresh && hasDateInDaily(date)) {
                    refreshSevenDaysData()
                }
            } else {
                if (dialog.isShowing) {
                    dialog.closePanel()
                }
                ToastHelper.showShort(result.msg)
            }
        }
    }

    /**
     * Returns null when the record has no id or did not come from a loaded page.
     */
    fun getDateOf(sport: SportResp): String? {
        return sport.id?.let { dateById[it] }
    }

    /**
     * Uses isRefreshing from the request that this response answers.
     */
    private fun updateLoadState(hasMore: Boolean) {
        // A load-more page only ends the footer animation, in either the has-more or the no-more
        // state.
        if (isRefreshing) {
            if (hasMore) {
                binding.refreshLayout.finishLoadMore(true)
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            // A first page unlocks load-more and enables it only when the server reports more
            // pages.
            hasLoadedFirstPage = true
            binding.refreshLayout.setEnableLoadMore(hasMore)
            if (hasMore) {
                binding.refreshLayout.resetNoMoreData()
            } else {
                binding.refreshLayout.setNoMoreData(true)
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Returns false for a null date or when the header has no data yet.
     */
    private fun hasDateInDaily(date: String?): Boolean {
        if (date == null) return false
        return sportDataHolder.data?.dailyList?.any { it.date == date } == true
    }

    private fun loadData(isRefresh: Boolean) {
        // A load-more gesture before the first page has loaded fails the animation and sends
        // nothing.
        if (isRefresh && !hasLoadedFirstPage) {
            binding.refreshLayout.finishLoadMore(false)
            return
        }
        this.isRefreshing = isRefresh
        // A first-page request resets the cursor and disables load-more until its response
        // arrives.
        if (!isRefresh) {
            hasLoadedFirstPage = false
            lastDate = null
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.resetNoMoreData()
        }
        // The first page sends a null cursor; later pages send the last date seen.
        viewModel.sportRecordList(PAGE_SIZE, if (isRefresh) lastDate else null)
    }

    /**
     * Asks for a seven-day stats window and replaces the header data when the call succeeds.
     */
    private fun refreshSevenDaysData() {
        val handler = CoroutineExceptionHandler { _, e ->
            NetHelper.handleError(e)
        }
        launchTiedToLifecycle(handler) {
            val response = withContext(Dispatchers.IO) { NetHelper.apiService.getSportStat(7) }
            if (response.isSuccessful) {
                // The header object stays the same instance at index 0; only its data is replaced
                // before the row is rebound.
                sportDataHolder.data = response.data
                adapter.notifyItemChanged(0, "update")
            } else {
                ToastHelper.showShort(response.msg)
            }
        }
    }
}
