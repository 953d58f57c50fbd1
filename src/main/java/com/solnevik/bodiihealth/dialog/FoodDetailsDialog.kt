/*
 * Shows one food's name, picture, nutrients and serving size in a dialog, reading every value from
 * the FoodDetail passed in. Showing it runs onCreate, which sets the bound layout as content and
 * calls initView. initView fills the views once through bindData and bindNutrition and makes the
 * close button dismiss the dialog.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.FoodDetail
import com.solnevik.bodiihealth.databinding.DialogFoodDetailsBinding
import com.solnevik.bodiihealth.ktx.formatDecimal
import com.solnevik.bodiihealth.ktx.isEmojiOnly
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible
import base.BaseDialog

/**
 * 食物详情弹窗
 */
class FoodDetailsDialog(
    ctx: Context,
    val food: FoodDetail,
) : BaseDialog(ctx) {
    private val tag = "DialogFoodDetailsBinding"
    val binding by DialogViewBinding(DialogFoodDetailsBinding::class.java)

    companion object {
        fun launch(
            context: Context,
            food: FoodDetail,
        ) {
            FoodDetailsDialog(context, food).show()
        }
    }

    override fun getLayoutId(): Int = 0

    /**
     * Content comes from the binding and must be set before initView writes into the bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindData()
        // 关闭按钮
        binding.ivClose.setThrottledClickListener { dismiss() }
    }

    /**
     * 绑定显示数据
     */
    private fun bindData() {
        binding.tvFoodName.text = food.name
        binding.tvFoodImage.gone()
        // The emoji text view starts hidden and is shown only for emoji-only images. Any other
        // value goes to ivFoodImage through setFoodData, together with the location and
        // ic_food_place.
        if (food.image.isEmojiOnly()) {
            binding.tvFoodImage.visible()
            binding.tvFoodImage.text = food.image
        } else {
            binding.ivFoodImage.setFoodData(food.image, food.location, R.drawable.ic_food_place)
        }
        // Fat, carbs and protein are passed as Float so they can be formatted to one decimal,
        // while calorie stays an Int.
        bindNutrition(food.fat.toFloat(), food.cabs.toFloat(), food.protein.toFloat(), food.calorie)
    }

    /**
     * 绑定营养成分值
     */
    private fun bindNutrition(
        fat: Float,
        carbo: Float,
        protein: Float,
        calorie: Int,
    ) {
        binding.tvFatVal.text = StringUtils.getString(R.string.Fat_format, fat.toString().formatDecimal(1))
        binding.tvCarboVal.text = StringUtils.getString(R.string.Carbo_format, carbo.toString().formatDecimal(1))
        binding.tvProteinVal.text = StringUtils.getString(R.string.Protein_format, protein.toString().formatDecimal(1))
        binding.tvCalorieVal.text = StringUtils.getString(R.string.Calorie_format, calorie)
        // The count unit takes priority when it is set. For example, with intakeNumberUnit "bowl"
        // and intakeNumber 2, the value 2 and the unit "bowl" are shown. With an empty
        // intakeNumberUnit, intakeSize and intakeSizeUnit are used instead.
        val isNumberUnit = food.intakeNumberUnit.isNotEmpty()
        binding.foodValueTv.text = (if (isNumberUnit) food.intakeNumber.toString() else food.intakeSize.toString()).formatDecimal(1)
        binding.foodUnitTv.text = if (isNumberUnit) food.intakeNumberUnit else food.intakeSizeUnit
    }
}
