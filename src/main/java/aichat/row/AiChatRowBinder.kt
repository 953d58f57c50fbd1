/*
 * Binds the parts that every AI chat row shares, after a subclass has filled the row's own content
 * through bindContent. The shared views are looked up by id, so a layout can leave any of them
 * out. A time label shows for the first row or when the gap to the previous adapter item is over
 * the limit, and formatTime picks the format. The avatar depends on whether the current user sent
 * the message, and the free-count label depends on VIP status, the leading flag and freeCountLess.
 */
package aichat.row

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.setImageRes
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.widget.HeaderImageView
import com.solnevik.bodiihealth.ktx.setGone
import com.solnevik.bodiihealth.ktx.setVisible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

abstract class AiChatRowBinder<V : ViewBinding> : BaseItemBinder<AiChatMessage, V>() {

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, so two neighbouring messages more than 30 minutes apart get a
     * time label on the later one.
     */
    private val timeGapMillis: Long = 30 * 60 * 1000


    /**
     * Called before the shared views are set, so the base class overrides any visibility a
     * subclass gives the time, avatar or free-count views.
     */
    abstract fun bindContent(
        holder: BindingViewHolder<V>,
        item: AiChatMessage
    )

    override fun onBindViewHolder(holder: BindingViewHolder<V>, item: AiChatMessage) {
        bindContent(holder, item)
        val onBindView = holder.binding.root
        // findViewById returns null when the layout has no such id, and the safe calls below then
        // skip that view.
        val headerImageView = onBindView.findViewById<HeaderImageView>(R.id.headerImageView)
        val messageTimeTv = onBindView.findViewById<TextView>(R.id.messageTimeTv)
        val tvFreeCount = onBindView.findViewById<TextView>(R.id.tvFreeCount)
        // bindingAdapterPosition is -1 while the holder is not bound to an adapter, and
        // shouldShowTime treats that as the first row.
        if (shouldShowTime(item.createTime, holder.bindingAdapterPosition)) {
            messageTimeTv?.setVisible()
            messageTimeTv?.text = formatTime(item.createTime)
        } else {
            messageTimeTv?.setGone()
        }
        if (item.isSender()) {
            headerImageView?.loadUrl(
                UserHelper.loadUserCache()?.avatar ?: "", placeholder = if (
                    UserHelper.loadUserCache()?.gender == 1
                ) {
                    R.drawable.ic_default_avatar_boy

                } else {
                    R.drawable.ic_default_avatar_girl
                }
            )
        } else {
            headerImageView?.setImageRes(R.drawable.ic_ai_ip_default)
        }
        // The label shows only for non-VIP users on non-leading messages that carry a
        // freeCountLess value.
        if (UserHelper.isVip() || item.isLeading) {
            tvFreeCount?.setGone()
        } else if (item.freeCountLess != null) {
            tvFreeCount?.setVisible()
            tvFreeCount?.text = StringUtils.getString(
                R.string.ai_chat_today_free_count_format,
                item.freeCountLess.toString()
            )
        } else {
            tvFreeCount?.setGone()
        }
    }

    /**
     * Compares year and day of year, so a same calendar date in different years is not the same
     * day.
     */
    fun isSameDay(calendar: Calendar, calendar1: Calendar): Boolean {
        return calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendar1.get(
            Calendar.DAY_OF_YEAR
        )
    }

    /**
     * Current time 10:00 gives: a message today at 09:05 as "09:05", yesterday at 22:10 as the
     * yesterday prefix plus "22:10", earlier this year as "MM-dd HH:mm", and any other year as
     * "yyyy-MM-dd HH:mm".
     */
    fun formatTime(timeStamp: Long): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeStamp)
        val yesterdayCalendar =
            Calendar.getInstance()
        val todayTemplate =
            SimpleDateFormat("HH:mm", Locale.getDefault())
        val yesterdayTemplate =
            SimpleDateFormat("MM-dd", Locale.CHINA)
        val olderYearTemplate =
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return if (isSameDay(calendar, yesterdayCalendar)) {
            todayTemplate.format(Date(timeStamp))
        } else {
            // The calendar still holds now at this point, and stepping it back one day turns it
            // into yesterday. Calendar.add also rolls the year back when today is the first day of
            // the year.
            yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1)
            if (isSameDay(calendar, yesterdayCalendar)) {
                "昨天, " + todayTemplate.format(Date(timeStamp))
            } else {
                val tempCalendar = Calendar.getInstance()
                if (calendar[Calendar.YEAR] == tempCalendar[Calendar.YEAR]) yesterdayTemplate.format(
                    Date(timeStamp)
                ) + " " + todayTemplate.format(Date(timeStamp)) else olderYearTemplate.format(
                    Date(timeStamp)
                ) + " " + todayTemplate.format(Date(timeStamp))
            }
        }
    }

    fun shouldShowTime(currentTime: Long, position: Int): Boolean {
        if (position <= 0) return true // 第一条消息总是显示时间
        // If the previous item is missing or is not an AiChatMessage, the time shows. Because of
        // abs, messages out of time order also compare by gap, and a gap of exactly 30 minutes
        // hides the label.
        val lastMsg = adapterItems.getOrNull(position - 1) as? AiChatMessage ?: return true
        return abs(currentTime - lastMsg.createTime) > timeGapMillis
    }
}
