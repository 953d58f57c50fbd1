/*
 * Lets the user pick a day within the past 30 dates and a meal type, using two wheel pickers.
 * bindWheels fills the date wheel from the lazily built dateOptions and the meal wheel from
 * MealHelper's names, and preselects the passed date and mealType. On save, onConfirmClick reads
 * both wheels, maps the meal name back to a type, and passes the date and type to saveFunc before
 * dismissing. The date wheel keeps LocalDate items and renders them through DateWheelFormatter.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import base.BaseDialog
import com.blankj.utilcode.util.StringUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogUpdateMealDatetimeBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.ktx.formatPattern as formatDate
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.isYesterday
import com.solnevik.bodiihealth.widget.WheelView
import java.time.LocalDate

/**
 * selectedDatetime defaults to today and mealType to 4. saveFunc receives the chosen date and meal
 * type.
 */
class UpdateMealDatetimeDialog(
    ctx: Context,
    val selectedDatetime: LocalDate = LocalDate.now(),
    val mealType: Int = 4,
    val saveFunc: (LocalDate, Int) -> Unit,

    ) : BaseDialog(ctx) {
    private val tag = "UpdateMealDatetimeDialog"
    val binding by DialogViewBinding(DialogUpdateMealDatetimeBinding::class.java)

    /**
     * Built on first access, which happens in bindWheels.
     */
    private val dateOptions: List<LocalDate> by lazy { createDateOptions() }
    private val mealOptions: List<String> = MealHelper.getMealNames()


    companion object {
        fun show(
            context: Context,
            selectedDatetime: LocalDate,
            mealType: Int,
            saveFunc: (LocalDate, Int) -> Unit
        ) {
            AnalyticsTracker.trackUiLaunch("修改用餐时间弹窗")
            UpdateMealDatetimeDialog(context, selectedDatetime, mealType, saveFunc).show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindWheels()
        bindClicks()
    }

    override fun getLayoutId(): Int = 0
    /**
     * Back press and outside touches also dismiss the dialog, without calling saveFunc.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun bindWheels() {
        binding.datePicker.setTypeface(
            context.getTypefaceForWeight(
                600
            )
        )
        binding.mealPicker.setTypeface(
            context.getTypefaceForWeight(
                600
            )
        )
        binding.datePicker.setDataItems(dateOptions)
        binding.datePicker.setOnWheelFormat(DateWheelFormatter())
        binding.mealPicker.setDataItems(mealOptions)

        // The date wheel is matched by date equality. The meal wheel is matched by the display
        // name of mealType, because it holds names, not type numbers.
        binding.datePicker.setSelectedItemPosition(dateOptions.indexOfFirst { it.isEqual(selectedDatetime) })
        binding.mealPicker.setSelectedItemPosition(mealOptions.indexOfFirst { it == MealHelper.getMealName(mealType) })
    }

    private fun bindClicks() {
        binding.ivClose.handleThrottledClick { onCloseClick(it) }
        binding.saveTv.handleThrottledClick { onConfirmClick(it) }
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    private fun onConfirmClick(v: View?) {
        // The casts rely on the wheels having been filled with LocalDate and String items in
        // bindWheels.
        val date = binding.datePicker.getSelectedItemData() as LocalDate
        val mealName = binding.mealPicker.getSelectedItemData() as String
        // The name is mapped back to a type, so saveFunc gets an Int of the same kind as the
        // mealType passed in.
        val mealType = MealHelper.getMealTypeByName(mealName)
        saveFunc(date, mealType)
        dismiss()
    }

    private fun createDateOptions(): List<LocalDate> {
        // Returns a mutable copy of the past 30 dates from DateTimeUtils.
        return DateTimeUtils.getPastDates(30).toMutableList()
    }

    /**
     * Turns wheel items into labels. Null becomes empty, and today and yesterday get their
     * localized labels. Other dates use the month-day pattern, strings pass through unchanged, and
     * anything else uses toString.
     */
    class DateWheelFormatter : WheelView.OnWheelFormatProxy {
        override fun format(item: Any?): String {
            return when (item) {
                null -> ""
                is java.time.LocalDate -> if (item.isToday()) StringUtils.getString(R.string.today_label)!! else if (item.isYesterday(
                    )
                ) StringUtils.getString(R.string.yesterday_label)!! else item.formatDate(
                    DateTimeUtils.getMonthDayPattern()
                )

                is String -> item
                else -> item.toString()
            }
        }
    }
}
