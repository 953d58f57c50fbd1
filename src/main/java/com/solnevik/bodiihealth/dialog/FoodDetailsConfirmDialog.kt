/*
 * Shows a food's name, image and four nutrition values, and lets the user change the eaten amount
 * on a number keyboard before saving. setupViews derives per-unit fat, carbs, protein and calories
 * from the food's stored totals: it divides by intakeNumber when a custom unit name exists and by
 * intakeSize otherwise. Each keyboard change multiplies those rates by the new amount and
 * refreshes the summary. Saving repeats the multiplication, rounds the results, writes the amount
 * onto a copy of the food and hands it to saveCall, while deleting hands the dialog itself to the
 * delete callback.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.hi.dhl.binding.viewbind
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.FoodDetail
import com.solnevik.bodiihealth.databinding.DialogFoodDetailsConfirmBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.formatDecimal
import com.solnevik.bodiihealth.ktx.isEmojiOnly
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.widget.NumberKeyboardLayout
import com.solnevik.bodiihealth.ktx.setGone
import com.solnevik.bodiihealth.ktx.setVisible
import base.BaseDialog
import kotlin.math.ceil
import java.util.Locale

class FoodDetailsConfirmDialog(
    ctx: Context,
    val food:FoodDetail,
    val useIntakeNumber:Boolean,
    val delete:(FoodDetailsConfirmDialog)->Unit,
    val saveCall:(FoodDetail)->Unit)
    : BaseDialog(ctx)
{

    private val binding by viewbind<DialogFoodDetailsConfirmBinding>()

    private val tag = "FoodDetailsConfirmDialog"

    private var fatPerUnit = 0.0f
    private var cabsPerUnit = 0.0f
    private var proteinPerUnit = 0.0f
    private var caloriePerUnit = 0.0f

    //是否有自定义单位
    private var hasIntakeNumberUnit = true

    companion object {
        //弹窗显示
        fun show(context: Context,
                 food:FoodDetail,
                 useIntakeNumber:Boolean,
                 delete:(FoodDetailsConfirmDialog)->Unit,
                 saveCall:(FoodDetail)->Unit){
            FoodDetailsConfirmDialog(context,food,useIntakeNumber,delete,saveCall).show()
        }
    }

    /**
     * Returns 0 because the content comes from the view binding root set in onCreate, not from a
     * layout id.
     */
    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(binding.root)

        initView(savedInstanceState)
    }


    override fun initView(savedInstanceState: Bundle?) {
        setupViews()
        bindListeners()
    }


    private fun setupViews(){
        //处理删除按钮是否显示
        if(useIntakeNumber){
            binding.deleteIv.setVisible()
        }else{
            binding.deleteIv.setGone()
        }
        binding.tvFoodName.text = food.name

        //处理图片：emoji或图片
        binding.tvFoodImage.setGone()
        // The emoji text view starts hidden and is shown only for emoji-only images; otherwise the
        // image view loads the picture with ic_food_place as its placeholder.
        if(food.image.isEmojiOnly()){
            binding.tvFoodImage.setVisible()
            binding.tvFoodImage.text = food.image
        }else{
            binding.ivFoodImage.setFoodData(food.image,food.location,R.drawable.ic_food_place)
        }
        //四个营养元素
        updateSummary(food.fat.toFloat(), food.cabs.toFloat(), food.protein.toFloat(), food.calorie)

        //单位游标或自定义单位
        hasIntakeNumberUnit = food.intakeNumberUnit.isNotEmpty()
        // Example in grams: fat 10 and intakeSize 200 give fatPerUnit 0.05, so entering 150 on the
        // keyboard shows 7.5 fat.
        if(hasIntakeNumberUnit){
            fatPerUnit = (food.fat / food.intakeNumber).toFloat()
            cabsPerUnit = (food.cabs / food.intakeNumber).toFloat()
            proteinPerUnit = (food.protein / food.intakeNumber).toFloat()
            caloriePerUnit = (food.calorie / food.intakeNumber)
        }else{
            fatPerUnit = (food.fat / food.intakeSize).toFloat()
            cabsPerUnit = (food.cabs / food.intakeSize).toFloat()
            proteinPerUnit = (food.protein / food.intakeSize).toFloat()
            // calorie is an Int, so it is converted to Float first to keep the fraction of the
            // per-gram rate.
            caloriePerUnit = (food.calorie.toFloat() / food.intakeSize)
        }
        //数量变化时更新四大营养元素
        binding.numberKeyboard.bindData(
            if(hasIntakeNumberUnit) food.intakeNumber else food.intakeSize.toFloat(),
            listOf<String>(if(hasIntakeNumberUnit) food.intakeNumberUnit else food.intakeSizeUnit),
            minVal = 0.0f, maxVal = 999.0f, supportDigit = hasIntakeNumberUnit, integerNum = 3,
            onNumberChangeListener = object : NumberKeyboardLayout.OnNumberChangeListener {
                // The keyboard starts at the current amount in the chosen unit and allows 0 to 999
                // with three integer digits. It allows decimals only for a custom unit, so gram
                // amounts stay whole.
                override fun onNumberChange(value: Float) {
                    // Calories are rounded up, so 0.3 kcal per unit times 5 units (1.5) shows as
                    // 2.
                    updateSummary(
                        fatPerUnit * value, cabsPerUnit * value, proteinPerUnit * value, ceil(caloriePerUnit * value).toInt()
                    )
                }
            }
        )

    }

    private fun bindListeners(){
        //关闭
        binding.ivClose.setThrottledClickListener {
            onCloseClick(it)
        }

        //删除
        binding.deleteIv.setThrottledClickListener {
            onDeleteClick(it)
        }

        //保存
        binding.btnSave.setThrottledClickListener {
            onSaveClick(binding,it)
        }
    }

    //关闭
    private fun onCloseClick(v:View){
        dismiss()
    }

    //删除
    private fun onDeleteClick(v:View){
        AnalyticsTracker.trackUiClick("食物详情弹窗-删除按钮")
        // The dialog is passed on instead of being dismissed here, which leaves the caller to
        // decide when to close it.
        delete(this)
    }

    //保存
    private fun onSaveClick(binding: DialogFoodDetailsConfirmBinding,v:View){
        val num = binding.numberKeyboard.getVal()
        // An amount of zero shows a toast and keeps the dialog open without saving.
        if(num.first <= 0){
            ToastHelper.showShort(StringUtils.getString(R.string.tips_food_details_confirm_0))
            return
        }

        //重新计算fat cabs protein calorie
        val fat = ("%.1f".format(Locale.US, num.first * fatPerUnit).toDouble())
        val cabs = ("%.1f".format(Locale.US, num.first * cabsPerUnit).toDouble())
        val protein = ("%.1f".format(Locale.US, num.first * proteinPerUnit).toDouble())
        // Uses ceil like the live summary, so the saved calories match what was shown.
        val calorie = ceil(num.first * caloriePerUnit).toInt()
        // copy receives the four recalculated values positionally in the order calorie, carbs,
        // fat, protein; the original food object is left unchanged.
        val tmpFood = this.food.copy(calorie,cabs,fat,protein)

        if(hasIntakeNumberUnit){
            tmpFood.intakeNumber = num.first
        }else{
            // Gram amounts are stored as Int, and toInt truncates any fraction.
            tmpFood.intakeSize = num.first.toInt()
        }
        saveCall(tmpFood)
        dismiss()
    }

    fun updateSummary(fat: Float, cabs: Float, protein: Float, calories: Int) {
        binding.tvFatVal.text = StringUtils.getString(R.string.Fat_format,fat.toString().formatDecimal(1))
        binding.tvCarboVal.text = StringUtils.getString(R.string.Carbo_format,cabs.toString().formatDecimal(1))
        binding.tvProteinVal.text = StringUtils.getString(R.string.Protein_format,protein.toString().formatDecimal(1))
        binding.tvCalorieVal.text = StringUtils.getString(R.string.Calorie_format,calories)
    }

}
