/*
 * Controls the ring of entry views around the room on the home screen. The ids in ROOM_MENU_IDS
 * are looked up again on every call. showRoom fades them all in, and also fades out the world map
 * if it is open. dismissRoom fades them out and then reports back through its callback.
 * checkRoomGuideState chooses between the two based on RoomHelper's guide state.
 */
package com.solnevik.bodiihealth.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.RoomHelper

/**
 * 首页根布局：管理房间外围的入口按钮（右侧菜单、底部 tab、地图/皮肤/系统/我的/装修入口）的显示与隐藏，
 * 以及从世界地图返回房间
 */
class MainContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val ANIM_DURATION = 300L

        /** 随房间一起显示/隐藏的入口 */
        private val ROOM_MENU_IDS = arrayOf(
            R.id.rightMenuLayout,
            R.id.dynamicTab,
            R.id.mapBlurView,
            R.id.skinBlurView,
            R.id.systemBlurView,
            R.id.personBlurView,
            R.id.decorationBlurView,
        )
    }

    /**
     * Ids with no matching view in this layout are skipped, so callers may get fewer views or an
     * empty list.
     */
    private fun roomMenus(): List<View> = ROOM_MENU_IDS.mapNotNull { findViewById<View>(it) }

    /** 引导进行中时收起入口，否则显示 */
    fun checkRoomGuideState() {
        if (RoomHelper.isGuiding()) {
            // With animate false this takes the immediate branch, so the entries are hidden within
            // this same call.
            dismissRoom(false, 0L) { }
        } else {
            showRoom()
        }
    }

    /** 显示房间入口；世界地图打开着时淡出关闭 */
    fun showRoom() {
        findViewById<View>(R.id.worldMapContainer)?.let { map ->
            if (map.visibility == VISIBLE) {
                map.animate().cancel()
                map.animate().alpha(0f).setDuration(ANIM_DURATION)
                    .withEndAction { map.visibility = GONE }
                    .start()
            }
        }
        // Each view's pending animation is cancelled first. This drops a running fade-out, whose
        // end action would otherwise set the view INVISIBLE after this call shows it.
        roomMenus().forEach { view ->
            view.animate().cancel()
            view.visibility = VISIBLE
            view.animate().alpha(1f).setDuration(ANIM_DURATION).start()
        }
    }

    /**
     * 收起房间入口，结束后回调
     * @param animate 是否淡出
     * @param duration 淡出时长
     */
    fun dismissRoom(animate: Boolean = true, duration: Long = ANIM_DURATION, onEnd: () -> Unit) {
        val menus = roomMenus()
        // An empty menu list also takes this path. onEnd then runs at once, instead of waiting for
        // an end action that would never come.
        if (!animate || duration <= 0L || menus.isEmpty()) {
            menus.forEach { view ->
                view.animate().cancel()
                view.alpha = 0f
                view.visibility = INVISIBLE
            }
            onEnd()
            return
        }
        menus.forEachIndexed { index, view ->
            view.animate().cancel()
            view.animate().alpha(0f).setDuration(duration)
                .withEndAction {
                    view.visibility = INVISIBLE
                    // 只在最后一个结束时回调一次
                    if (index == menus.lastIndex) onEnd()
                }
                .start()
        }
    }
}
