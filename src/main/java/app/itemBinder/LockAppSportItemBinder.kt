/*
 * Binds one exercise option as a text chip reading "title xcount". For example, title "Squat" with
 * targetCount 20 shows "Squat x20". The chip's selected state is true only when item.key is in the
 * proxy's selectedKeys. Clicks send the key to clickCall, and the owner must update the keys and
 * rebind for the look to change. Binding errors are logged.
 */
package app.itemBinder

import com.solnevik.bodiihealth.beans.SportPoseExerciseType
import com.solnevik.bodiihealth.databinding.ItemBinderLockAppSportBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setOnDebouncedClick
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class LockAppSportItemBinder(
    val selectedProxy: SelectedSportKeys,
    val clickCall: (String) -> Unit
) : BaseItemBinder<SportPoseExerciseType, ItemBinderLockAppSportBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemBinderLockAppSportBinding>,
        item: SportPoseExerciseType
    ) {
        try {
            val binding = holder.binding
            binding.tvSport.text = "${item.title} x${item.targetCount}"
            binding.tvSport.isSelected = selectedProxy.selectedKeys.contains(item.key)
            binding.tvSport.setOnDebouncedClick {
                clickCall(item.key)
            }
        } catch (t: Throwable) {
            AnalyticsTracker.logError(t)
        }
    }

    interface SelectedSportKeys {
        val selectedKeys: List<String>
    }
}
