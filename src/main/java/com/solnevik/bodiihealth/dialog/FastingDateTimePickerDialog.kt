/*
 * A dialog for picking the start date and time of a fast: a horizontal date strip from
 * DateTimeUtils plus hour and minute wheels. The state lives in selectedDate, selectedHour and
 * selectedMinute. The wheel listeners, date clicks, scrollToCenter and applySelectedTime all write
 * these values, and the date items read selectedDate to decide which one is highlighted. On save,
 * confirmSelection checks the chosen time against the current time, createdAt and FastStore
 * records. It then either calls onConfirm or resets the pickers to initialTime. After the first
 * layout, InitialScrollListener scrolls the strip to initialTime's date.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.FastBean
import com.solnevik.bodiihealth.databinding.DialogFastingDatetimePickerBinding
import com.solnevik.bodiihealth.databinding.ItemDatePickerBinding
import com.solnevik.bodiihealth.helper.PlanLogger as AdminLogger
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.helper.FastStore
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.formatWith
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.isTomorrow
import com.solnevik.bodiihealth.ktx.isYesterday
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.toLocalDateTime
import com.solnevik.bodiihealth.widget.WheelView
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.math.abs
import base.BaseDialog
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class FastingDateTimePickerDialog(
    context: Context,
    val initialTime: LocalDateTime,
    val fastingType: Int,
    val useAltDateRange: Boolean = false,
    val onConfirm: ((LocalDate, Int, Int, FastingDateTimePickerDialog) -> Unit)? = null
) : BaseDialog(context) {
    private val TAG = "FastingDateTimePickerDialog"
    /**
     * Starts as today, not initialTime's date; the first layout pass replaces it through
     * InitialScrollListener and applySelectedTime.
     */
    private var selectedDate = LocalDate.now()
    private var selectedHour = initialTime.hour
    private var selectedMinute = initialTime.minute

    val binding: DialogFastingDatetimePickerBinding by DialogViewBinding(DialogFastingDatetimePickerBinding::class.java)

    /**
     * Fixed when the dialog is built, and used as "now" in the experience-plan check, so the limit
     * does not move while the dialog stays open.
     */
    val createdAt: LocalDateTime = LocalDateTime.now()

    //按需初始化,只要特定使用到才会执行
    private val dateList by lazy {
        if (useAltDateRange) {
            DateTimeUtils.getPastDates(30)
        } else {
            DateTimeUtils.getDatesAround(30)
        }
    }

    /**
     * This initializer reads dateList, so the lazy list is built during construction, before
     * setupViews runs.
     */
    private var adapter = MultiTypeAdapter(dateList)

    /**
     * Read once at construction; isValidStartTime uses this snapshot, while it fetches the last
     * fast again on every call.
     */
    private val currentFast: FastBean? = FastStore.getCurrentFast()

    private fun setupViews() {
        binding.apply {
            hourPicker.typeface = context.getTypefaceForWeight(600)
            minutePicker.typeface = context.getTypefaceForWeight(600)
            hourPicker.setDataItems(DateTimeUtils.hours.toList())
            minutePicker.setDataItems(DateTimeUtils.minutes.toList())
            // The wheels only hold the initial values until a listener fires. Until then
            // selectedHour and selectedMinute keep the initialTime values they start with.
            hourPicker.setSelectedItemPosition(initialTime.hour)
            minutePicker.setSelectedItemPosition(initialTime.minute)

            // A tapped date goes through scrollToCenter, which sets selectedDate and rebinds the
            // list so the highlight moves.
            adapter.register(LocalDate::class.java, DatePickerItemBinder(onDateSelected = { date, index ->
                scrollToCenter(index)
            }))

            // 设置适配器
            dateRecyclerView.apply {
                setHasFixedSize(true)
                layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        this@FastingDateTimePickerDialog.context,
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                        false
                    )
                adapter = this@FastingDateTimePickerDialog.adapter
            }
            // Waits for the first global layout so the list has a width before scrolling to
            // initialTime's date.
            dateRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                InitialScrollListener(
                    binding = this,
                    dialog = this@FastingDateTimePickerDialog
                )
            )
        }
    }

    private fun bindListeners() {
        binding.apply {
            hourPicker.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener {
                override fun onItemSelected(wheelView: WheelView, data: Any, position: Int) {
                    // The wheel position is stored as the hour value, so the hours list must hold
                    // 0 at index 0 and step by one; the same holds for minutes.
                    selectedHour = position
                }
            })
            minutePicker.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener {
                override fun onItemSelected(wheelView: WheelView, data: Any, position: Int) {
                    selectedMinute = position
                }
            })
            btnSave.setOnClickListener {
                // onConfirm runs only if validation passes. It receives the dialog itself, and
                // nothing here dismisses it after a successful save.
                confirmSelection(selectedDate, selectedHour, selectedMinute) {
                    onConfirm?.invoke(selectedDate, selectedHour, selectedMinute, this@FastingDateTimePickerDialog)
                }
            }
            btnClose.setOnClickListener {
                dismiss()
            }
        }
    }

    inner class DatePickerItemBinder(
        val onDateSelected: (LocalDate, Int) -> Unit
    ) : BaseItemBinder<LocalDate, ItemDatePickerBinding>() {

        override fun onBindViewHolder(holder: BindingViewHolder<ItemDatePickerBinding>, item: LocalDate) {
            val binding = holder.binding
            binding.tvDate.text = when {
                item.isTomorrow() -> StringUtils.getString(R.string.tomorrow_label)
                item.isToday() -> StringUtils.getString(R.string.today_label)
                item.isYesterday() -> StringUtils.getString(R.string.yesterday_label)
                else -> item.formatWith(DateTimeUtils.createFormatter(DateTimeUtils.monthDayPattern))
            }


            // The highlight depends only on selectedDate, so a change shows only after a rebind,
            // such as the notifyDataSetChanged in scrollToCenter.
            if (item.isEqual(selectedDate)) {
                binding.tvDate.apply {
                    setBackgroundResource(R.drawable.shape_d2e978_r10)
                    setTextColor(Color.parseColor("#000000"))
                }
            } else {
                binding.tvDate.apply {
                    setBackgroundResource(R.drawable.shape_4dd2e978_border_d2e978_r10)
                    setTextColor(Color.parseColor("#A6BC4E"))
                }
            }
            binding.tvDate.setThrottledClickListener {
                // If the holder is not attached to a position, this falls back to the item's index
                // in dateList.
                onDateSelected(item, holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?: dateList.indexOf(item))
            }
        }
    }

    private fun confirmSelection(date: LocalDate, hour: Int, minute: Int, action: () -> Unit = {}) {
        binding.apply {
            // LocalTime.of throws for an hour above 23 or a minute above 59, so the wheels must
            // stay within those ranges.
            val selectedDateTime = LocalDateTime.of(date, LocalTime.of(hour, minute))
            // In the past-only mode, any future start is refused and the pickers jump back to
            // initialTime.
            if (selectedDateTime.isAfter(LocalDateTime.now()) && useAltDateRange) {
                ToastHelper.showShort(StringUtils.getString(R.string.tips_fasting_start_time_before_now))
                applySelectedTime(initialTime)
                return
            }
            if (isValidStartTime(selectedDateTime)) {
                // For the experience plan, the start may not be later than the moment the dialog
                // was created.
                if (fastingType == AppConfig.FastConfig.experiencePlanId) {
                    if (selectedDateTime.isAfter(createdAt)) {
                        ToastHelper.showShort(StringUtils.getString(R.string.tips_fasting_start_time_before_now))
                        applySelectedTime(initialTime)
                        // This leaves the apply block, which is the last statement, so action() is
                        // skipped.
                        return@apply
                    }
                }
                action()
                return
            }
            // Reached only when isValidStartTime fails, meaning the start overlaps an existing
            // record.
            ToastHelper.showShort(StringUtils.getString(R.string.tips_fasting_current_time_exist_record))
            applySelectedTime(initialTime)
        }
    }

    private fun applySelectedTime(selectedDateTime: LocalDateTime) {
        binding.apply {
            // Gives -1 if the date is not in dateList. selectedDate is still set on the next line,
            // but scrollToCenter then throws and logs, and no scroll happens.
            val dateIndex = dateList.indexOfFirst { it.isEqual(selectedDateTime.toLocalDate()) }
            selectedDate = selectedDateTime.toLocalDate()
            scrollToCenter(dateIndex)
            hourPicker.setSelectedItemPosition(selectedDateTime.hour)
            minutePicker.setSelectedItemPosition(selectedDateTime.minute)
        }
    }

    /**
     * The start must be after the last fast's end time. When currentFast's status equals
     * experiencePlanId and it has an end time, the start must also be after that end. With no last
     * fast, the first check passes.
     */
    fun isValidStartTime(selectedDateTime: LocalDateTime): Boolean {
        binding.apply {
            //上一次断食结束时间
            var lastFastTime: LocalDateTime? = null
            var currentFastEndTime: LocalDateTime? = null
            //使用最后一次断食记录
            val lastFast = FastStore.getLastFast()
            if (lastFast != null) {
                lastFastTime = lastFast.fastingEndAt.toLocalDateTime()
            }
            //开始时间需晚于上次断食结束时间
            val isStartTimeAfter = if (lastFastTime != null) selectedDateTime.isAfter(lastFastTime) else true
            //体验模式下,才会做startTime和endTime时间判断
            if (isStartTimeAfter && currentFast?.status == AppConfig.FastConfig.experiencePlanId) {
                currentFastEndTime =
                    if (currentFast?.fastEndTime != null) {
                        currentFast.fastEndTime!!.toLocalDateTime()
                    } else {
                        null
                    }
                if (currentFastEndTime != null) {
                    return selectedDateTime.isAfter(currentFastEndTime) && isStartTimeAfter
                }
            }
            return isStartTimeAfter
        }
    }


    private fun scrollToCenter(position: Int) {
        try {
            AdminLogger.logTagged("scrollToCenter position=$position", TAG)
            // An out-of-range position throws here, before any scroll is posted, and the catch
            // logs it.
            selectedDate = dateList[position]
            val recyclerView = binding.dateRecyclerView // 比如 R.id.dateRecyclerView
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

            // 构造要调用的功能
            val doCenter = {
                centerItem(position, layoutManager, recyclerView)
                adapter.notifyDataSetChanged() // 只更新视图
            }

            // 在 RecyclerView 布局完成后再执行
            recyclerView.post { doCenter() }
        } catch (err: Throwable) {
            AnalyticsTracker.logError(err)
        }
    }


    /**
     * Retries on the main thread until the list and item are measured and the item is bound. Each
     * call re-posts itself after 50 or 100 ms, with no retry limit.
     */
    private fun centerItem(position: Int, layoutManager: LinearLayoutManager, recyclerView: RecyclerView) {
        var _position = position
        //如果recyclerview还没完成布局，延迟执行
        if (recyclerView.width == 0) {
            recyclerView.postDelayed({ centerItem(_position, layoutManager, recyclerView) }, 50)
            return

        }
        // 查找目标itemView
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(_position)
        if (viewHolder == null) {
            // itemView不存在，先滚动到大致位置
            layoutManager.scrollToPositionWithOffset(_position, 0)
            // 延迟后再尝试居中
            recyclerView.postDelayed({ centerItem(_position, layoutManager, recyclerView) }, 100)
            return
        }
        val itemView = viewHolder.itemView
        // 如果itemView宽度为0，说明还没完成布局，延迟执行
        if (itemView.width == 0) {
            recyclerView.postDelayed({ centerItem(_position, layoutManager, recyclerView) }, 50)
            return
        }
        // itemView已存在且有宽度，进行精确居中
        val offset = recyclerView.width / 2 - itemView.width / 2
        layoutManager.scrollToPositionWithOffset(_position, offset)
        // A second, animated pass corrects any gap left after the jump, for instance from item
        // decorations.
        recyclerView.postDelayed({
            smoothCenterItem(recyclerView, _position)
        }, 50)

    }

    companion object {
        /**
         * For example, an item with left 700 and width 200 has its centre at 800. In a 1000 px
         * list, dx is 300. With a scroll offset of 0 and a range of 3000, maxScrollX is 2000, so a
         * target of 300 is allowed and the list scrolls by 300. A shift of 1 px or less is
         * ignored.
         */
        private fun smoothCenterItem(recyclerView: RecyclerView, position: Int) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) ?: return
            val itemView = viewHolder.itemView
            // 计算目标position view中心到父RecyclerView中心的X方向的差值dx
            val itemCenterOffset = itemView.left + itemView.width / 2
            val rvCenter = recyclerView.width / 2
            val dx = itemCenterOffset - rvCenter

            // 计算滚动范围，防止异常滚动
            val maxScrollX = recyclerView.computeHorizontalScrollRange() - recyclerView.width
            val currentScrollX = recyclerView.computeHorizontalScrollOffset()
            val targetScrollX = currentScrollX + dx
            if (targetScrollX >= 0 && targetScrollX <= maxScrollX) {
                if (abs(dx) > 1) { // 避免微小偏移
                    recyclerView.smoothScrollBy(dx, 0)
                }
            }
        }
    }

    /**
     * Returns 0 because onCreate sets binding.root as the content directly.
     */
    override fun getLayoutId(): Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        setupViews()
        bindListeners()
    }

    /**
     * The dialog is the width returned by ScreenUtils.getScreenWidth() minus 32 dp.
     */
    override fun getDialogWidth() = ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.dp_32)

    /**
     * setContentView must come before initView, because setupViews and bindListeners use the views
     * in binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)

    }

    class InitialScrollListener(
        private val binding: DialogFastingDatetimePickerBinding,
        private val dialog: FastingDateTimePickerDialog
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener at once makes the initial scroll run only once. The post runs
            // it after the current layout pass finishes.
            binding.dateRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            binding.dateRecyclerView.post {
                dialog.applySelectedTime(dialog.initialTime)
            }
        }
    }
}
