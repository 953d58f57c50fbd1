/*
 * A dialog for choosing the date of a drink record from a wheel of past dates built by
 * DateTimeUtils.getPastDates(31). The wheel opens on the entry equal to selectedDatetime and
 * labels today and yesterday with localized strings. Save passes the selected LocalDate to
 * saveFunc and then closes the dialog; the close button, back press and outside touch close it
 * without calling saveFunc.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogUpdateDrinkDatetimeBinding
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.ktx.formatPattern as format3
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.isYesterday
import com.solnevik.bodiihealth.widget.WheelView
import base.BaseDialog
import java.time.LocalDate

/**
 * selectedDatetime defaults to the current date when not given.
 */
class UpdateDrinkDatetimeDialog(ctx: Context, val selectedDatetime: LocalDate = LocalDate.now(), val saveFunc:(LocalDate)->Unit) : BaseDialog(ctx) {

    companion object {
        fun show(context: Context, selectedDatetime: LocalDate, saveFunc: (LocalDate) -> Unit) {
            UpdateDrinkDatetimeDialog(context, selectedDatetime, saveFunc).show()
        }
    }

    private val tag = "UpdateDrinkDatetimeDialog"
    private val binding by DialogViewBinding(DialogUpdateDrinkDatetimeBinding::class.java)
    /**
     * Built lazily, once, on its first use in setupWheel.
     */
    private val dateList by lazy { buildDates() }

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)

        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun getLayoutId(): Int = 0

    override fun initView(bundle: Bundle?) {
        setupWheel()
        bindClicks()
    }

    private fun setupWheel() {
        // Uses the typeface for weight 600 for the wheel labels.
        binding.datePicker.setTypeface(context.getTypefaceForWeight(600))
        binding.datePicker.setDataItems(dateList)
        binding.datePicker.setOnWheelFormat(DateLabelFormatter())

        // Matches by calendar date with isEqual and takes the first matching entry.
        val initialIndex = dateList.indexOfFirst { it.isEqual(selectedDatetime) }
        binding.datePicker.setSelectedItemPosition(initialIndex)
    }

    private fun bindClicks() {
        binding.ivClose.handleThrottledClick(listener = this::onCloseClicked)
        binding.saveTv.handleThrottledClick(listener = this::onSaveClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSaveClicked(view: View) {
        // The cast holds because the wheel's items come from dateList, which is a list of
        // LocalDate.
        val date = binding.datePicker.selectedItemData as LocalDate
        saveFunc.invoke(date)
        dismiss()
    }

    private fun buildDates(): List<LocalDate> {
        // The result is copied into a new list.
        return (DateTimeUtils.getPastDates(31)).toMutableList()
    }

    /**
     * Turns wheel items into labels: null gives an empty string, and today and yesterday get
     * localized labels. Other dates use MONTH_DAY_PATTERN, strings pass through unchanged, and any
     * other value uses toString.
     */
    private class DateLabelFormatter : WheelView.OnWheelFormatProxy {
        override fun format(data: Any?): String {
            if (data == null) return ""
            return when (data) {
                is LocalDate -> when {
                    data.isToday() -> StringUtils.getString(R.string.today_label)!!
                    data.isYesterday() -> StringUtils.getString(R.string.yesterday_label)!!
                    else -> data.format3(DateTimeUtils.MONTH_DAY_PATTERN)
                }
                is String -> data
                else -> data.toString()
            }
        }
    }
}
