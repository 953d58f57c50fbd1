/*
 * Lets the user choose a new end date and time for a fasting record and sends it to the server. A
 * horizontal row of dates from DateTimeUtils.getPastDates(30) and two WheelViews for hour and
 * minute write into selectedDate, selectedHour and selectedMinute. Saving checks that value
 * against the current time and startTime, then calls updateFasting and hands the returned reward
 * and the chosen time to onConfirm. onCreate sets the bound layout before initView, and
 * setupPickers runs before setupListeners. The initial date is applied only after the first layout
 * pass.
 */
package com.solnevik.bodiihealth.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.hi.dhl.binding.binding
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.RewardCoinResp
import com.solnevik.bodiihealth.databinding.DialogFastingCompleteDatetimePickerBinding
import com.solnevik.bodiihealth.databinding.ItemDatePickerBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.formatWith as format7
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.isTomorrow
import com.solnevik.bodiihealth.ktx.isYesterday
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.widget.WheelView
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import base.BaseDialog
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

@Suppress("JoinDeclarationAndAssignment")
class FastingCompleteDateTimePickerDialog(
    val ctx: NiceActivity<*>,
    val recordId: Int,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val onConfirm: ((RewardCoinResp, LocalDateTime) -> Unit)? = null
) : BaseDialog(ctx) {

    private val logTag: String = "FastingDateTimePickerDialog"
    /**
     * Replaced with endTime's date once the date row is first laid out.
     */
    private var selectedDate: LocalDate = LocalDate.now()
    /**
     * Hour and minute change only through the wheel listeners in setupListeners. The wheel
     * position itself is stored as the value, so index i must hold hour or minute i.
     */
    private var selectedHour = 0
    private var selectedMinute = 0
    val createdTime: LocalDateTime = LocalDateTime.now()

    /**
     * The binding delegate supplies the view tree that onCreate passes to setContentView.
     */
    private val binding by binding<DialogFastingCompleteDatetimePickerBinding>()

    override fun initView(savedInstanceState: Bundle?) {
        setupPickers()
        setupListeners()

    }

    /**
     * Returns 0 because onCreate sets content from binding.root instead of a layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Dialog width is the value from ScreenUtils.getScreenWidth() minus 32dp, leaving a 16dp gap on each side when
     * that value is the screen width.
     */
    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.dp_32)
    }

    /**
     * The content view must be set before initView, because setupPickers and setupListeners reach
     * into binding's views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    private fun setupPickers() {
        binding.hourPicker.typeface = context.getTypefaceForWeight(600)
        binding.minutePicker.typeface = context.getTypefaceForWeight(600)

        // Hour and minute pickers
        binding.hourPicker.setDataItems(DateTimeUtils.hours.toMutableList())
        binding.minutePicker.setDataItems(DateTimeUtils.minutes.toMutableList())
        // 设置默认时间
        binding.hourPicker.setSelectedItemPosition(endTime.hour)
        binding.minutePicker.setSelectedItemPosition(endTime.minute)
        // 日期行视图
        dateAdapter.register(
            LocalDate::class.java,
            DatePickerItemBinder { date, position ->
                selectDateAt(position)
            }
        )
        // Each date row is bound by DatePickerItemBinder. Its click passes the row's index in
        // dates to selectDateAt.
        binding.dateRecyclerView.setHasFixedSize(true)
        binding.dateRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.dateRecyclerView.adapter = dateAdapter

        // 确保 RecyclerView 布局完成后再滚动到中间和选中位置

        binding.dateRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed at once so that the initial selection runs only after
                // the first layout. post defers it again so the scroll math sees measured
                // children.
                binding.dateRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.dateRecyclerView.post {
                    setTimeOnPickers(endTime)
                }
            }
        })
    }

    private fun setupListeners() {
        binding.hourPicker.setOnItemSelectedListener(object :
            WheelView.OnItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, data: Any, position: Int) {
                selectedHour = position
            }
        })

        binding.minutePicker.setOnItemSelectedListener(object :
            WheelView.OnItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, data: Any, position: Int) {
                selectedMinute = position
            }
        })

        binding.btnSave.setOnClickListener {
            AnalyticsTracker.trackUiClick("修改断食结束时间弹窗-保存")
            // checkAndConfirm validates the current fields. updateFastingEndAt then reads the same
            // fields again.
            checkAndConfirm(selectedDate, selectedHour, selectedMinute) {
                updateFastingEndAt()
            }
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Built during construction, because the dateAdapter initializer below reads it. Adapter
     * positions are indices into this list.
     */
    val dates: List<LocalDate> by lazy { DateTimeUtils.getPastDates(30) }
    /**
     * Its rows are rebound with notifyDataSetChanged after each selection so the highlight follows
     * selectedDate.
     */
    private var dateAdapter = MultiTypeAdapter(dates)

    /**
     * An inner class so that binding can read the dialog's selectedDate and dates.
     */
    inner class DatePickerItemBinder(val onDateSelected: (LocalDate, Int) -> Unit) :
        BaseItemBinder<LocalDate, ItemDatePickerBinding>() {
        override fun onBindViewHolder(
            holder: BindingViewHolder<ItemDatePickerBinding>,
            item: LocalDate
        ) = holder.binding.run {
            // Relative labels are checked first. Any other date is shown in the month-day pattern.
            tvDate.text = when {
                item.isTomorrow() -> StringUtils.getString(R.string.tomorrow_label)
                item.isToday() -> StringUtils.getString(R.string.today_label)
                item.isYesterday() -> StringUtils.getString(R.string.yesterday_label)
                else -> item.format7(DateTimeUtils.createFormatter(DateTimeUtils.monthDayPattern))
            }
            // Only the row equal to selectedDate gets the filled style. All others get the
            // bordered style.
            if (item.isEqual(selectedDate)) {
                tvDate.setBackgroundResource(R.drawable.shape_d2e978_r10)
                tvDate.setTextColor(Color.parseColor("#000000"))
            } else {
                tvDate.setBackgroundResource(R.drawable.shape_4dd2e978_border_d2e978_r10)
                tvDate.setTextColor(Color.parseColor("#A6BC4E"))
            }
            tvDate.setThrottledClickListener {
                // bindingAdapterPosition is NO_POSITION while the adapter is changing. In that
                // case the index is looked up in dates.
                onDateSelected.invoke(item, holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?: dates.indexOf(item))
            }
        }
    }

    /**
     * position must be a valid index in dates. selectedDate changes at once, while the scroll and
     * the row refresh are posted to run after pending layout.
     */
    private fun selectDateAt(position: Int) {
        PlanLogger.logTagged("scrollToCenter position=$position", logTag)
        selectedDate = dates[position]

        val recyclerView = binding.dateRecyclerView
        // With another layout manager the date is still stored, but nothing scrolls and the rows
        // are not refreshed.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        recyclerView.post {
            scrollToCenter(position, layoutManager, recyclerView)
            dateAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 滚动到指定位置并居中显示
     */
    private fun scrollToCenter(
        position: Int,
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView
    ) {
        // 确保 RecyclerView 已经有有效宽度
        if (recyclerView.width == 0) {
            // Retries every 50 ms until the list has a width. There is no retry limit.
            recyclerView.postDelayed({
                scrollToCenter(position, layoutManager, recyclerView)
            }, 50)
            return
        }

        // 检查 ViewHolder 是否已经存在
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        // When the row is not laid out, this jumps so that the row becomes the first visible one
        // (offset 0). It then retries after 100 ms, once a view holder exists.
        if (viewHolder == null) {
            // ViewHolder 不存在，先滚动到该位置
            layoutManager.scrollToPositionWithOffset(position, 0)

            recyclerView.postDelayed({
                scrollToCenter(position, layoutManager, recyclerView)
            }, 100)
            return
        }

        // To center, the row's left edge is placed at half the list width minus half the row
        // width. For a list 1000 px wide and a row 200 px wide, the offset is 400, so the row
        // spans 400–600.
        val targetView = viewHolder.itemView

        // 确保视图已经测量完成
        if (targetView.width == 0) {
            recyclerView.postDelayed({
                scrollToCenter(position, layoutManager, recyclerView)
            }, 50)
            return
        }

        // 计算需要滚动的距离，使 item 居中
        val offset = recyclerView.width / 2 - targetView.width / 2

        // 使用 scrollToPositionWithOffset 确保 item 完全居中
        layoutManager.scrollToPositionWithOffset(position, offset)

        // 微调：使用 smoothScrollBy 进一步精确居中
        recyclerView.postDelayed({
            // A second pass runs 50 ms later to correct any leftover offset. It stops if the row
            // has been recycled meanwhile.
            val centerHolder =
                recyclerView.findViewHolderForAdapterPosition(position) ?: return@postDelayed
            val centerView = centerHolder.itemView

            // 计算 item 中心点相对于 RecyclerView 中心的偏移量
            // left + width/2 是 item 中心的绝对位置
            // width/2 是 RecyclerView 中心的绝对位置
            val itemCenterX = centerView.left + centerView.width / 2
            val recyclerViewCenterX = recyclerView.width / 2
            // Example: a row with left 380 and width 200 has its center at 480. In a 1000 px list
            // the center is 500, so widthDelta is -20 and the list scrolls 20 px left.
            val widthDelta = itemCenterX - recyclerViewCenterX

            // 确保滚动位置在有效范围内
            val maxScrollOffset =
                recyclerView.computeHorizontalScrollRange() - recyclerView.width

            // 计算目标滚动位置
            val targetScrollOffset = recyclerView.computeHorizontalScrollOffset() + widthDelta

            // Valid scroll offsets run from 0 to range minus width. Near either end of the list,
            // the row cannot be centered, so the correction is skipped.
            if (targetScrollOffset < 0 || targetScrollOffset > maxScrollOffset) {
                return@postDelayed
            }

            // 如果偏移量较大
            if (abs(widthDelta) > 1) {
                // 使用 smoothScrollBy 平滑滚动到精确位置
                recyclerView.smoothScrollBy(widthDelta, 0)
            }
        }, 50)
    }

    /**
     * The position is looked up by date equality. selectDateAt then stores the date from dates at
     * that index.
     */
    private fun setTimeOnPickers(time: LocalDateTime) {
        val pos = dates.indexOfFirst { it.isEqual(time.toLocalDate()) }
        selectedDate = time.toLocalDate()
        selectDateAt(pos)
        binding.hourPicker.setSelectedItemPosition(time.hour)
        binding.minutePicker.setSelectedItemPosition(time.minute)
    }

    private fun checkAndConfirm(
        selectedDate: LocalDate,
        selectedHour: Int,
        selectedMinute: Int,
        action: () -> Unit = {}
    ) {
        // The picked time has zero seconds. It passes when it equals the current time or
        // startTime, because both checks are strict.
        binding.apply {
            val selectedDateTime =
                LocalDateTime.of(selectedDate, LocalTime.of(selectedHour, selectedMinute))

            // 校验：选择的时间不能晚于当前时间
            if (selectedDateTime.isAfter(LocalDateTime.now())) {
                ToastHelper.showShort("时间不能超过当前时间哟~")
                return
            }

            // 校验：结束时间不能早于开始时间
            if (selectedDateTime.isBefore(startTime)) {
                ToastHelper.showShort("结束时间不能早于开始时间嗷")
                return
            }

            // Runs only after both checks pass.
            action.invoke()
        }
    }

    private fun updateFastingEndAt() {
        val now = LocalDateTime.now()
        // The current second is added to the saved time. A time checked as 08:30:00 may be sent as
        // 08:30:42.
        val second = now.second
        val selectedDateTime =
            LocalDateTime.of(selectedDate, LocalTime.of(selectedHour, selectedMinute, second))

        val handler = CoroutineExceptionHandler { _, exception ->
            NetHelper.handleError(exception)
        }
        // Runs in ctx's lifecycle-bound scope. Thrown errors go to NetHelper.handleError through
        // the handler, not to the toasts below.
        ctx.launchTiedToLifecycle(handler) {
            val result = withContext(Dispatchers.Main) {
                // The end time is sent as the epoch milliseconds given by toEpochMillis, under the
                // key fastingEndAt.
                val epochMillis = selectedDateTime.toEpochMillis()
                NetHelper.apiService.updateFasting(
                    recordId,
                    mapOf("fastingEndAt" to epochMillis)
                )
            }
            // The dialog closes only on success with non-null data, after onConfirm runs. On
            // success with null data it stays open without a message. On failure it shows the
            // server message or a fallback.
            if (result.isSuccessful) {
                result.data?.let { quesRuewards: RewardCoinResp ->
                    onConfirm?.invoke(quesRuewards, selectedDateTime)
                    dismiss()
                }
            } else {
                ToastHelper.showShort(result.msg ?: "更新失败")
            }
        }
    }

}
