/*
 * Binds one daily record row by pulling the title, description and icon values from the item
 * through the supplied lambdas. The icon box gets a rounded background whose color depends only on
 * the binder's highlighted flag, not on the item. The icon is then taken from the text, then the
 * URL, then the fallback drawable. Finally the row root is either made unclickable or given a
 * throttled listener that passes the bound item to onClick.
 */
package dd

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.ItemDailyRecordChildBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.setImageRes
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class DailyRecordItemBinder<T : Any>(
    private val title: (T) -> String,
    private val desc: (T) -> String,
    private var highlighted: Boolean,
    @DrawableRes private val iconRes: Int,
    private val iconText: (T) -> String? = { null },
    private val iconUrl: (T) -> String? = { null },
    private val onClick: ((T) -> Unit)? = null
) : BaseItemBinder<T, ItemDailyRecordChildBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemDailyRecordChildBinding>,
        item: T
    ) {
        val b = holder.binding
        b.tvTitle.text = title(item)
        b.tvDesc.text = desc(item)
        // 切换图标背景：高亮 #FFF8E0，否则 #EBF3E3
        val colorHex = if (highlighted) "#FFF8E0" else "#EBF3E3"
        b.iconContainer.background = GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor(colorHex))
            // The corner radius is the dp_10 dimension in pixels, and a new drawable is built on
            // every bind rather than shared between rows.
            cornerRadius = b.iconContainer.context.resources.getDimensionPixelSize(R.dimen.dp_10).toFloat()
        }
        // 图标：优先文本->URL->兜底资源
        val text = iconText(item)
        val url = iconUrl(item)
        // For example, text "A" shows only the text view. Blank text with a URL hides the text and
        // loads the URL with iconRes as the placeholder. If both are null, as with the default
        // lambdas, iconRes is shown directly.
        if (!text.isNullOrBlank()) {
            b.tvIcon.text = text
            b.tvIcon.isVisible = true
            b.ivIcon.isVisible = false
        } else if (!url.isNullOrBlank()) {
            b.tvIcon.isVisible = false
            b.ivIcon.isVisible = true
            b.ivIcon.loadUrl(url, placeholder = iconRes)
        } else {
            b.tvIcon.isVisible = false
            b.ivIcon.isVisible = true
            b.ivIcon.setImageRes(iconRes)
        }

        // With no callback, the root's listener and clickability are cleared, so a reused row view
        // takes no taps.
        if(onClick==null){
            b.root.setOnClickListener(null)
            b.root.isClickable = false
            return
        }
        // 点击事件透传给回调
        b.root.handleThrottledClick{
            // onClick smart-casts to non-null here because it is a private val checked above, and
            // the lambda captures the item from this bind.
            onClick.invoke(item)
        }
    }
}
