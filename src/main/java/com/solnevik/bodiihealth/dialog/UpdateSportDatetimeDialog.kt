/*
 * Lets the user pick a date for a sport record on a wheel and passes the choice to saveFunc. The
 * wheel is filled with the list from DateTimeUtils.getPastDates(30) and labelled by
 * DatetimeWheelFormatter. It starts on the entry equal to selectedDatetime, which defaults to
 * today. Saving reads the wheel's selected item, casts it to LocalDate and closes the dialog.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.hi.dhl.binding.viewbind
import com.solnevik.bodiihealth.databinding.DialogUpdateSportDatetimeBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import base.BaseDialog
import java.time.LocalDate

/**
 * 修改运动记录时间弹窗,默认选择今天
 */
class UpdateSportDatetimeDialog(
    ctx: Context,
    val selectedDatetime:LocalDate = LocalDate.now(),
    val saveFunc:(LocalDate)->Unit
) : BaseDialog(ctx) {

    private val tag = "UpdateWeightDatetimeDialog"

    private val binding by viewbind<DialogUpdateSportDatetimeBinding>()

    /**
     * Built once on first use, the same list serves both as the wheel data and as the search space
     * for the initial position.
     */
    private val dayList by lazy { DateTimeUtils.getPastDates(30).toMutableList() }

    companion object {

        //弹窗显示
        fun show(context: Context, selectedDatetime:LocalDate,saveFunc:(LocalDate)->Unit){
            AnalyticsTracker.trackUiLaunch("修改运动记录时间")
            UpdateSportDatetimeDialog(context,selectedDatetime,saveFunc).show()
        }
    }

    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        // Touching outside or pressing back dismisses the dialog without calling saveFunc.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupWheel()
        bindListeners()
    }

    //滑轮区
    private fun setupWheel() {
        binding.datePicker.setTypeface(context.getTypefaceForWeight(600))
        binding.datePicker.setDataItems(dayList)
        binding.datePicker.setOnWheelFormat(DatetimeWheelFormatter())
        // indexOfFirst yields -1 when selectedDatetime is not among the listed dates, and that -1
        // is passed to the wheel unchanged.
        val index = dayList.indexOfFirst {
            it.isEqual(selectedDatetime)
        }
        binding.datePicker.setSelectedItemPosition(index)
    }


    private fun bindListeners() {
        //关闭
        binding.ivClose.setThrottledClickListener {
            onCloseClick(it)
        }

        //保存
        binding.saveTv.setThrottledClickListener {
            onSaveClick(binding,it)
        }
    }


    //关闭
    private fun onCloseClick(v: View){
        dismiss()
    }

    //保存
    private fun onSaveClick(binding: DialogUpdateSportDatetimeBinding, v:View){
        val selectedItemData = binding.datePicker.selectedItemData
        // The cast relies on the wheel holding only the LocalDate items from dayList.
        saveFunc(selectedItemData as LocalDate)
        dismiss()
    }

}
