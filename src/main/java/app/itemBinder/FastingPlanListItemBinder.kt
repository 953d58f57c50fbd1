/*
 * Binds a fasting plan card from a FastPlanBean. It fills the time text, the title, a
 * fastTime-eatTime tag tinted with the plan's theme colours, the audience list, the star rating
 * and the start button. Pro plans change the button styling and, for non-VIP users, show a crown.
 * Tapping start hands the bound plan to the clickStart callback given by the owner.
 */
package app.itemBinder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.FastPlanBean
import com.solnevik.bodiihealth.databinding.ItemFastingPlanBinding
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class FastingPlanListItemBinder(
    val clickStart: ((FastPlanBean) -> Unit)
) : BaseItemBinder<FastPlanBean, ItemFastingPlanBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFastingPlanBinding>, item: FastPlanBean) {
        val binding = holder.binding
        // The crown shows only when isVip() compares equal to false and the plan is pro, so VIP
        // users never see it.
        binding.ivVipCrown.setVisibleOrGone(UserHelper.isVip() == false && item.proPlan)
        binding.tvFastingTime.setText(
            StringUtils.getString(
                R.string.fasting_plan_list_time_format,
                item.fastTime, item.eatTime
            )
        )
        binding.tvModeName.setText(item.title)
        // The tag joins the two hours with a dash, so fastTime 16 and eatTime 8 give "16-8".
        binding.tvModeTag.setText("${item.fastTime}-${item.eatTime}")
        binding.tvModeTag.setTextColor(item.themeTextColor)
        // Multiple target audiences are shown on one line with " | " between them.
        binding.tvTargetAudience.setText(item.targetAudiences.joinToString(" | "))
        // A fresh drawable is built on each bind, so every tag gets its own background in its own
        // theme colour.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(ColorStateList.valueOf(item.themeColor))
        val roundCornerSizePx = binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_10).toFloat()
        // 设置 GradientDrawable 的属性
        gradientDrawable.cornerRadius = roundCornerSizePx
        // 将制作的 shape 应用到 TextView
        binding.tvModeTag.background = gradientDrawable
        binding.starRating.setRatingValue(item.star.toFloat())
        // Pro plans get the dark gradient button with light text, and all others get the plain
        // shape with black text.
        binding.btnStartPlan.setBackgroundResource(
            if (item.proPlan == true) R.drawable.gradient_444444_222222_r16 else R.drawable.shape_d2e978_r16
        )
        binding.btnStartPlan.setTextColor(Color.parseColor(if (item.proPlan) "#ECDC96" else "#000000"))
        // The listener is reattached on every bind, so a recycled view reports the plan it
        // currently shows.
        binding.btnStartPlan.handleThrottledClick {
            clickStart(item)
        }
    }
}
