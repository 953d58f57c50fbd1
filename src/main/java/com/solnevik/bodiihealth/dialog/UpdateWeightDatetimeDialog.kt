/*
 * Lets the user pick which recent day a weight entry belongs to, from a wheel of dates. The
 * companion show builds a new dialog for each call. onCreate attaches the bound layout, then
 * initView fills the wheel and wires the buttons, and cancelling by Back or an outside tap is
 * turned on last. Saving passes the wheel's current LocalDate to saveFunc and then closes; closing
 * or cancelling calls nothing.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.StringUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogUpdateWeightDatetimeBinding
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.ktx.formatPattern as format3
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.isYesterday
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setOnThrottledClickListener
import com.solnevik.bodiihealth.widget.WheelView
import base.BaseDialog
import java.time.LocalDate

class UpdateWeightDatetimeDialog(ctx: Context,
                                 val selectedDatetime : LocalDate = LocalDate.now(),
                                 val saveFunc: (LocalDate) -> Unit) : BaseDialog(ctx) {
    companion object {
        fun show(context: Context, selectedDatetime: LocalDate, saveFunc: (LocalDate) -> Unit) {
            UpdateWeightDatetimeDialog(context, selectedDatetime, saveFunc).show()
        }
    }

    private val TAG = "UpdateWeightDatetimeDialog"

    val binding: DialogUpdateWeightDatetimeBinding by DialogViewBinding(DialogUpdateWeightDatetimeBinding::class.java)
    /**
     * Built once on first use from DateTimeUtils.pastDates(30); the wheel's items and the initial
     * selection both index into this same list.
     */
    private val dateList: List<LocalDate> by lazy { DateTimeUtils.pastDates(30).toMutableList() }


    private fun setupWheel() {
        binding.datePicker.run {
            // 600 is the font weight requested for the wheel text.
            setTypeface(this@UpdateWeightDatetimeDialog.context.getTypefaceForWeight(600))
            setDataItems(dateList)
            setOnWheelFormat(object : WheelView.OnWheelFormatProxy {
                override fun format(item: Any?): String {
                    // Each date is shown as the today or yesterday label when it matches,
                    // otherwise as month and day via monthDayPattern.
                    if (item == null) return ""
                    return when (item) {
                        is LocalDate -> {
                            when {
                                item.isToday() -> StringUtils.getString(R.string.today_label)
                                item.isYesterday() -> StringUtils.getString(R.string.yesterday_label)
                                else -> item.format3(DateTimeUtils.monthDayPattern)
                            }
                        }
                        is String -> item
                        else -> item.toString()
                    }
                }

            })
            // isEqual compares calendar dates only. indexOfFirst gives -1 when selectedDatetime is
            // not in dateList, for example a date older than the list covers.
            setSelectedItemPosition(dateList.indexOfFirst { it.isEqual(selectedDatetime) })
        }
    }

    private fun bindClicks() {
        binding.ivClose.setOnThrottledClickListener {
            dismiss()
        }
        binding.saveTv.setOnThrottledClickListener {
            val data = binding.datePicker.selectedItemData
            // The cast holds because the wheel's items all come from dateList, which holds only
            // LocalDate values.
            saveFunc.invoke(data as LocalDate)
            dismiss()
        }
    }

    override fun getLayoutId(): Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        setupWheel()
        bindClicks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        // Set after initView so the dialog is fully built before outside taps and Back can cancel
        // it; cancelling skips saveFunc.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }


}
