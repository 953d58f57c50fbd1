/*
 * A layered body-part widget that stacks four image views and slides itself in or out, fading its
 * outline as it moves. It also fills the middle layer with a room preview: a box background with
 * furniture images drawn at stored positions for the current room. The furniture images are drawn
 * together with a canvas on a background thread and then shown on the main thread. One coroutine
 * scope runs the rendering and is cancelled when the view leaves its window; `isOpen` records
 * which way the last finished animation went, so `openOrClose` can pick the next one.
 */
package com.solnevik.bodiihealth.widget.room

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.RoomHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class MapRoomView : FrameLayout {

    /**
     * Rendering coroutines start on the main thread, and the SupervisorJob lets one failed render
     * leave the scope usable until detach.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Changes only when an animation ends, so during a running animation `openOrClose` still sees
     * the previous state.
     */
    private var isOpen = false

    /**
     * The outline layer; its alpha is 0 when closed and 1 when open, driven by the animators.
     */
    private var strokeView: ImageView? = null

    private lateinit var roomPreviewIv: ImageView

    /**
     * Child order sets drawing order in a FrameLayout: outline at the bottom, then the back layer,
     * the room preview, and finally the front layer on top.
     */
    init {
        strokeView = ImageView(context).apply {
            id = R.id.roomStrokeView
            alpha = 0f
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(R.drawable.icon_body_stomach_stroke)
        }
        addView(strokeView, LayoutParams(RoomHelper.scaleInt(92), RoomHelper.scaleInt(123)))


        val layer2 = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(R.drawable.icon_body_stomach_layer2)
        }

        val layer2Param = LayoutParams(RoomHelper.scaleInt(86), RoomHelper.scaleInt(116))
        layer2Param.marginStart = RoomHelper.scaleInt(3)
        layer2Param.topMargin = RoomHelper.scaleInt(3)
        addView(layer2, layer2Param)


        roomPreviewIv = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(R.drawable.icon_room_box)
        }

        val roomPreviewParams = LayoutParams(RoomHelper.scaleInt(62), RoomHelper.scaleInt(65)).apply {
            marginStart = RoomHelper.scaleInt(21)
            topMargin = RoomHelper.scaleInt(28)
        }
        addView(roomPreviewIv, roomPreviewParams)
        
        // Only schedules a coroutine, so the preview first shows the static box drawable and is
        // replaced once rendering finishes.
        renderRoomBitmap()

        val layer1 = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(R.drawable.icon_body_stomach_layer1)
        }
        val layer1Param = LayoutParams(RoomHelper.scaleInt(86), RoomHelper.scaleInt(117))
        layer1Param.marginStart = RoomHelper.scaleInt(3)
        layer1Param.topMargin = RoomHelper.scaleInt(3)
        addView(layer1, layer1Param)
    }

    /**
     * Starts from the current translation, so a close that interrupts an open still ends at (0,
     * 0).
     */
    fun closeAnim() {
        val fromX = translationX
        val fromY = translationY

        //当前布局回到外部
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            addUpdateListener {
                val animatorValue = it.animatedValue as Float
                // Turns the falling 1→0 value into forward progress; with fromX = 20 and a value
                // of 0.5, progress is 0.5 and translationX is 10.
                val progress = 1 - animatorValue

                translationX = fromX + progress * (0f - fromX)
                translationY = fromY + progress * (0f - fromY)

                strokeView?.apply {
                    alpha = animatorValue
                }
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    //动画结束后，修改当前的状态变量
                    isOpen = false
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
    }

    fun openAnim() {
        val fromX = translationX
        val fromY = translationY

        // Open offset in scaled units; each frame moves linearly from wherever the view currently
        // sits toward this target.
        val toX = RoomHelper.scaleInt(14).toFloat()
        val toY = RoomHelper.scaleInt(4).toFloat()

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener {
                val progress = it.animatedValue as Float
                translationX = fromX + progress * (toX - fromX)
                translationY = fromY + progress * (toY - fromY)

                strokeView?.apply {
                    alpha = progress
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    //动画结束后，修改当前的状态
                    //动画结束后，修改当前的状态变量
                    isOpen = true
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
    }

    /**
     * Does not check for a running animation; a second call mid-animation starts another animator
     * based on the old state.
     */
    fun openOrClose() {
        if (isOpen) {
            closeAnim()
        } else {
            openAnim()
        }
    }
    
    /**
     * 渲染带家具的房间 Bitmap 并设置到 roomPreviewIv
     */
    fun renderRoomBitmap() {
        // The preview is drawn at this fixed scaled size, and the ImageView's CENTER_INSIDE fits
        // it into the smaller preview slot.
        val width = RoomHelper.scaleInt(311)
        val height = RoomHelper.scaleInt(328)
        
        scope.launch {
            var viewBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(viewBitmap)
            //绘制地图桥段
            val bitmap = AppCompatResources.getDrawable(context, R.drawable.icon_room_box)
            // The box drawable is stretched over the whole bitmap as the background under all
            // furniture.
            bitmap?.let {
                it.setBounds(0, 0, width, height)
                it.draw(canvas)
            }
            
            // 获取当前房间号
            val roomResp = RoomHelper.getCachedRoomInfo()
            // Falls back to room 1 when there is no cached room info or no room number.
            val roomNumber = roomResp?.roomNumber ?: 1
            
            // 获取房间位置布局
            val validBleInfoRsp = RoomHelper.getPositionsForRoom(roomNumber)
            
            // 获取对应房间的所有家具
            val roomGoods = AppCache.getRoomGoods()
                ?.find { it.roomNum == roomNumber }
            val furnitureList = roomGoods?.goods?.furnitureList ?: ArrayList()
            
            // 如果没有布局或家具，直接显示空房间
            if (validBleInfoRsp.isNullOrEmpty() || furnitureList.isEmpty()) {
                roomPreviewIv.setImageBitmap(viewBitmap)
                return@launch
            }
            
            // Glide's `submit().get()` blocks until the image loads, and Glide does not allow that
            // call on the main thread, so loading and drawing run on IO.
            withContext(Dispatchers.IO) {
                val scale = RoomHelper.getScale()
                
                // 按 coverWeight 升序绘制（权重小的先绘制，被覆盖权重大的）
                val sortedPositions = validBleInfoRsp.sortedBy { it.coverWeight }
                
                for (pos in sortedPositions) {
                    // 按 positionId 匹配家具
                    val furniture = furnitureList.find { it.positionId == pos.positionId }
                    if (furniture == null || furniture.content.isNullOrEmpty()) {
                        continue
                    }
                    
                    // Position sizes are scaled like the coordinates; with scale 0.5 and width 200
                    // this gives 100 px. A null or zero size skips the item.
                    val viewWidth = ((pos.width ?: 0) * scale).toInt()
                    val viewHeight = ((pos.height ?: 0) * scale).toInt()
                    if (viewWidth <= 0 || viewHeight <= 0) continue
                    
                    try {
                        // 下载家具图片
                        val selectBitmap = Glide.with(context)
                            .asBitmap()
                            .load(furniture.content)
                            .submit(viewWidth, viewHeight)
                            .get()
                        
                        // 计算缩放后的坐标
                        val left = ((pos.positionX ?: 0) * scale).toInt()
                        // With scale 0.5 and positionX 40, the item's left edge lands at 20 px.
                        val top = ((pos.positionY ?: 0) * scale).toInt()
                        
                        val rect = Rect(left, top, left + viewWidth, top + viewHeight)
                        synchronized(viewBitmap) {
                            // A null source rect draws the whole loaded image, stretched into the
                            // scaled slot.
                            canvas.drawBitmap(selectBitmap, null, rect, null)
                        }
                    } catch (e: Exception) {
                        // A failed load or draw is logged and only that item is skipped; the loop
                        // goes on with the rest.
                        AnalyticsTracker.logError(e)
                    }
                }
            }
            // 设置渲染好的 bitmap
            roomPreviewIv.setImageBitmap(viewBitmap)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the scope's job for good; the scope is not recreated, so renders launched after
        // detaching do not run.
        scope.coroutineContext[Job]?.let {
            it.cancel()
        }
    }

}
