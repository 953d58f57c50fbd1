/*
 * Binds one fasting body-state page inside a ViewPager2, reading the shared FastHelper singleton
 * to decide whether this page is the user's current state. The elapsed fasting time is mapped to a
 * body state through AppConfig.FastConfig. Only the page with a matching id gets its bubble. The
 * Lottie animation from item.lottieRaw is set on every bind. It plays only on the page the pager
 * is showing, so the result depends on when each page is rebound.
 */
package app.itemBinder

import androidx.viewpager2.widget.ViewPager2
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.beans.FastBodyStateBean
import com.solnevik.bodiihealth.databinding.ItemFastingBodyStateBinding
import com.solnevik.bodiihealth.helper.FastHelper
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import java.time.Duration
import java.time.LocalDateTime
import kotlin.math.max

class FastingBodyStateBinder(val viewPager2: ViewPager2) : BaseItemBinder<FastBodyStateBean, ItemFastingBodyStateBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFastingBodyStateBinding>, item: FastBodyStateBean) {
        val binding = holder.binding
        val appStore = FastHelper.getInstance()
        if (appStore.isFasting()) {
            // Negative durations, such as a start time later than now, are clamped to 0. For
            // example, a start 90 minutes ago gives 5,400,000 ms.
            val fastDuration = max(Duration.between(appStore.getFastStartTime(), LocalDateTime.now()).toMillis(), 0L)
            // Pages are matched by id rather than by object, so only the page whose id equals the
            // looked-up state shows llBubble.
            if (item.id == AppConfig.FastConfig.findBodyStateByMillis(fastDuration).id) {
                binding.llBubble.visible()
            } else {
                binding.llBubble.gone()
            }

        } else {
            //没有断食
            binding.llBubble.gone()
        }

        val animFilePath = item.lottieRaw
        // The animation is set before the play/pause choice so that the call below acts on this
        // item's file.
        binding.lottieView.setAnimation(animFilePath)
        // Only the page currently shown in the pager runs its animation
        if (viewPager2.currentItem==holder.bindingAdapterPosition){
            binding.lottieView.playAnimation()
        }else{
            binding.lottieView.pauseAnimation()
        }
    }
}
