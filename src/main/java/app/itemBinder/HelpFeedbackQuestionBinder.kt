/*
 * Binds a help question row, showing its title and passing the item to onItemClick on a throttled
 * tap.
 */
package app.itemBinder

import com.solnevik.bodiihealth.beans.resp.QuestionItemResp
import com.solnevik.bodiihealth.databinding.ItemHelpFeedbackQuestionBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class HelpFeedbackQuestionBinder(private val onItemClick: ((QuestionItemResp) -> Unit)) : BaseItemBinder<QuestionItemResp, ItemHelpFeedbackQuestionBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemHelpFeedbackQuestionBinding>, item: QuestionItemResp) {
        val binding = holder.binding
        // A null title is shown as an empty string.
        binding.tvQuestionTitle.setText(item.title ?: "")
        // The listener is reattached on every bind so a recycled row passes its current item.
        binding.root.handleThrottledClick {
            onItemClick.invoke(item)
        }
    }
}
