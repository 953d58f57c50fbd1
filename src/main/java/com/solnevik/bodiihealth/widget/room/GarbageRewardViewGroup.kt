/*
 * Shows a reward badge: a background image sized through RoomHelper.scaleInt, with a coin count
 * drawn over it once setCoin is called. The init block adds the background first, so any text
 * added later sits on top of it. Clipping is turned off on this view.
 */
package com.solnevik.bodiihealth.widget.room

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight

class GarbageRewardViewGroup(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) :
    FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        // With clipping off, the coin text and other children can draw past this layout's bounds.
        clipChildren = false
        clipToPadding = false
        // The 82 by 52 size goes through RoomHelper.scaleInt, so it follows the same scaling as
        // other room sizes.
        val imageWidth = RoomHelper.scaleInt(82)
        val imageHeight = RoomHelper.scaleInt(52)
        // 添加背景图片
        val coinImage = ImageView(context).apply {
            setImageResource(R.drawable.icon_garbage_reward_bg)
            // FIT_XY stretches the drawable to exactly the scaled width and height and ignores its
            // own aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
        }
        addView(coinImage, LayoutParams(imageWidth, imageHeight))
    }

    /**
     * The text is the coin icon, a 3dp space, "×" at 12 and weight 700, then the count at 16 and
     * weight 600, so setCoin(5) shows the icon followed by ×5.
     */
    @SuppressLint("SetTextI18n")
    fun setCoin(coin: Int) {
        // Every call builds a new TextView and adds it; no earlier one is removed.
        val tvCoin = TextView(context).apply {
            setTextColor(Color.parseColor("#BF8200"))
            // Only the scaled left and top padding move the text inside the frame.
            setPadding(RoomHelper.scaleInt(16), RoomHelper.scaleInt(6), 0, 0)
        }

        // 设置金币数和×的样式
        SpanUtils.with(tvCoin).appendImage(
            ContextCompat.getDrawable(context, R.drawable.icon_garbage_coin)!!
        ).appendSpace(App.instance.resources.getDimensionPixelSize(R.dimen.dp_3)).append("×").setFontSize(12, true)
            .setTypeface(context.getTypefaceForWeight(700)).append("$coin").setFontSize(16, true)
            .setTypeface(context.getTypefaceForWeight(600)).create()

        addView(tvCoin)
    }
}
