/*
 * Draws a rounded horizontal track with circular labelled nodes at fixed progress values, and
 * fills the track up to an animated progress value. setProgress stores the clamped target and runs
 * a 300 ms ValueAnimator that moves currentVisualProgress, redrawing each frame; setProgressNoAnim
 * jumps straight there. onSizeChanged sets the track rect bgRect. onDraw maps every progress value
 * to an x on that rect, scaled by max, so drawing relies on a size pass having happened first.
 */
package com.solnevik.bodiihealth.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight

class AnimProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // --- 配置数据类 ---
    data class Node(
        val progress: Float,
        val text: String
    )

    // --- 属性 ---
    private var max = 100f
    /**
     * Logical target, clamped to 0..max by the setters.
     */
    private var progress = 0f
    /**
     * Value that onDraw renders; it trails progress while an animation runs.
     */
    private var currentVisualProgress = 0f
    private var animator: ValueAnimator? = null

    // --- 颜色 ---
    private var bgColor = Color.parseColor("#E5EBDF")
    private var progressColor = Color.parseColor("#C7E357")
    private var activeTextColor = Color.parseColor("#6A7A2A")
    private var inactiveTextColor = Color.parseColor("#4D000000")
    private var strokeColor = Color.parseColor("#F8FCF4")

    /**
     * Turns the dp defaults below into pixels; XML dimensions in init replace them.
     */
    private val density = context.resources.displayMetrics.density

    // --- 尺寸默认值 ---
    private var barHeight = 24 * density // 槽高度
    private var nodeSize = 40 * density  // 节点高度
    private var textSize = 14 * density
    private var strokeWidth = 4 * density

    // --- 数据 ---
    private val nodes = mutableListOf<Node>()

    // --- 画笔 ---
    private val strokeRect = RectF()

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 合并节点背景和进度点背景
    private val nodeBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    // --- 区域 ---
    private val bgRect = RectF()
    private val progressRect = RectF()

    /**
     * Three default nodes sit at 25, 50 and 75 of the default max 100, and setNodes replaces them.
     * Styled attributes then override colours and sizes before the paints are set up.
     */
    init {
        nodes.add(Node(25f, "1"))
        nodes.add(Node(50f, "2"))
        nodes.add(Node(75f, "3"))

        val ta = context.obtainStyledAttributes(attrs, R.styleable.AnimProgressBar)
        bgColor = ta.getColor(R.styleable.AnimProgressBar_apb_bg_color, bgColor)
        progressColor = ta.getColor(R.styleable.AnimProgressBar_apb_progress_color, progressColor)
        activeTextColor = ta.getColor(R.styleable.AnimProgressBar_apb_active_color, activeTextColor)
        inactiveTextColor = ta.getColor(R.styleable.AnimProgressBar_apb_inactive_color, inactiveTextColor)
        strokeColor = ta.getColor(R.styleable.AnimProgressBar_apb_stroke_color, strokeColor)

        strokeWidth = ta.getDimension(R.styleable.AnimProgressBar_apb_stroke_width, strokeWidth)
        nodeSize = ta.getDimension(R.styleable.AnimProgressBar_apb_node_height, nodeSize)
        barHeight = ta.getDimension(R.styleable.AnimProgressBar_apb_bar_height, barHeight)
        textSize = ta.getDimension(R.styleable.AnimProgressBar_apb_text_size, textSize)

        ta.recycle()
        // Runs after the attributes are read, so the paints pick up the final text size and
        // colours.
        initPaints()
    }

    private fun initPaints() {
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = context.getTypefaceForWeight(600)

        strokePaint.color = strokeColor
        strokePaint.style = Paint.Style.FILL

        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.FILL

        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL
    }

    fun setMax(newMax: Float) {
        max = newMax
        invalidate()
    }

    fun setNodes(newNodes: List<Node>) {
        nodes.clear()
        nodes.addAll(newNodes)
        invalidate()
    }

    fun setProgress(value: Float) {
        val target = value.coerceIn(0f, max)
        // Returns early when the clamped target is unchanged, so repeated calls don't restart the
        // animation. Example: with max 100, setProgress(140) stores 100 and animates from the
        // drawn value to 100.
        if (progress == target) return
        progress = target
        startAnimation(target)
    }

    fun setProgressNoAnim(value: Float) {
        progress = value.coerceIn(0f, max)
        // Sets the drawn value as well, so the next setProgress animates from here.
        currentVisualProgress = progress
        invalidate()
    }

    private fun startAnimation(targetProgress: Float) {
        // Cancelling first keeps only one animator. The new one starts from currentVisualProgress,
        // so an interrupted animation carries on from where it was drawn instead of jumping.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(currentVisualProgress, targetProgress).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                currentVisualProgress = animation.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator so it no longer invalidates a detached view.
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 关键参数计算
        val barRadius = barHeight / 2f // 槽圆角
        val cy = height / 2f // 纵向居中
        // This is the track width, not the view width; it shadows the View property inside onDraw.
        val width = bgRect.width()

        // 节点半径
        val nodeRadius = nodeSize / 2f

        // 进度条到达的x坐标
        val progressX = bgRect.left + (currentVisualProgress / max) * width

        // --- 1. 绘制基础背景描边 (Node Stroke) ---
        // 先绘制灰白色的粗描边，形成 Node 超出轨道的立体感
        // 方案：绘制一个比轨道大一圈的 RoundRect，颜色用 strokeColor

        // 为每个节点位置绘制描边
        // 背景轨道描边
        strokeRect.set(
            bgRect.left - strokeWidth,
            bgRect.top - strokeWidth,
            bgRect.right + strokeWidth,
            bgRect.bottom + strokeWidth
        )
        // The stroke rect extends strokeWidth beyond the track on every side. Its corner radius
        // grows by the same amount so the ring stays even.
        canvas.drawRoundRect(strokeRect, barRadius + strokeWidth, barRadius + strokeWidth, strokePaint)

        // 节点描边 (画大圆)
        nodes.forEach { node ->
            val cx = bgRect.left + (node.progress / max) * width
            // Node rings are drawn before the track and node bodies, which then cover all but the
            // outer strokeWidth band.
            canvas.drawCircle(cx, cy, nodeRadius + strokeWidth, strokePaint)
        }

        // --- 2. 绘制背景槽 (Background Bar) ---
        canvas.drawRoundRect(bgRect, barRadius, barRadius, bgPaint)

        val fontMetrics = textPaint.fontMetrics
        // Half of ascent+descent is negative, and subtracting it from cy centres the text
        // vertically on the node. Example: ascent -14 and descent 4 give -5, putting the baseline
        // at cy+5.
        val textBaseLineOffset = (fontMetrics.ascent + fontMetrics.descent) / 2
        // 3. 绘制背景节点
        nodes.forEach { node ->
            val cx = bgRect.left + (node.progress / max) * width
            // nodeBgPaint is shared by inactive and reached nodes, so its colour is reset on every
            // use.
            nodeBgPaint.color = bgColor
            canvas.drawCircle(cx, cy, nodeRadius, nodeBgPaint)
            textPaint.color = inactiveTextColor
            // 绘制文字
            canvas.drawText(node.text, cx, cy - textBaseLineOffset, textPaint)
        }


        // 4. 绘制进度条，并以裁剪方式覆盖已到达的节点
        if (max > 0 && currentVisualProgress > 0) {
            // The fill runs from the track's left edge to progressX with the track's corner
            // radius; the guard skips it when max is 0 or nothing is reached.
            progressRect.set(bgRect.left, bgRect.top, progressX, bgRect.bottom)
            canvas.drawRoundRect(progressRect, barRadius, barRadius, progressPaint)
            nodes.forEach { node ->
                val cx = bgRect.left + (node.progress / max) * width
                // A node counts as touched once the fill passes its left edge, cx - nodeRadius.
                if (progressX > cx - nodeRadius) {
                    // save and restore keep the clip limited to this one node.
                    canvas.save()
                    // Clip width is twice the distance the fill has entered the node, capped at
                    // nodeSize, so the active colour sweeps over the node twice as fast as the
                    // fill. Example: nodeSize 40 and a fill 10 px past the node's left edge give a
                    // 20 px clip; 25 px past gives the full 40.
                    canvas.clipRect(cx - nodeRadius, 0f, ((progressX - (cx - nodeRadius)) * 2f).coerceAtMost(nodeSize) + (cx - nodeRadius), height.toFloat())
                    nodeBgPaint.color = progressColor
                    canvas.drawCircle(cx, cy, nodeRadius, nodeBgPaint)
                    textPaint.color = activeTextColor
                    canvas.drawText(node.text, cx, cy - textBaseLineOffset, textPaint)
                    canvas.restore()
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度需要包含 Node 的高度，否则会被裁切
        val desiredHeight = (nodeSize + strokeWidth * 2).toInt() + paddingTop + paddingBottom
        val height = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val centerY = h / 2f
        // 轨道高度居中
        val top = centerY - barHeight / 2f
        val bottom = centerY + barHeight / 2f
        // 左右留出描边宽度
        val padding = strokeWidth
        // The track is centred vertically in the view and inset horizontally by padding plus
        // strokeWidth, so its stroke ring stays inside the view.
        bgRect.set(padding + paddingLeft, top, w - paddingRight - padding, bottom)
    }
}
