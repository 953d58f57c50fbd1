/*
 * Wraps ShapeableImageView so an image can be shown as a circle, a uniform rounded rectangle or
 * with four separate corner radii, plus an optional border. Every shape change goes through
 * shapeAppearanceModel with RoundedCornerTreatment. The border maps to the inherited strokeColor
 * and strokeWidth, with padding of half the stroke width. init applies the XML values straight to
 * those inherited properties through local values, so the Kotlin properties keep their defaults
 * after inflation.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.view.updatePadding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.solnevik.bodiihealth.R
import kotlin.math.ceil

/**
 * 一个通用的头像视图控件，封装了边框、圆形/圆角和内边距的样式。
 */
open class HeaderImageView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ShapeableImageView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    /**
     * Layout inflation calls this two-argument constructor; both secondary constructors pass 0 as
     * the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    var isOval: Boolean = false
        /**
         * 设置头像 是否是圆形头像
         */
        set(value) {
            field = value
            // RelativeCornerSize(0.5f) makes each radius half the shorter side, giving a circle on
            // a square view and a pill shape otherwise; false goes back to cornerRadius.
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCorners(RoundedCornerTreatment()) // 类似裁剪的效果
                .setAllCornerSizes(if (value) RelativeCornerSize(0.5f) else AbsoluteCornerSize(cornerRadius)).build()
        }
    /**
     * Building from toBuilder keeps the rest of the current model, but the uniform size replaces
     * any oval or per-corner sizes; setting isOval to false reads this value.
     */
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCorners(RoundedCornerTreatment()) // 类似裁剪的效果
                .setAllCornerSizes(field).build()
        }

    var borderColor = 0
    /**
     * 设置头像 border的颜色
     */
        set(value) {
            field = value
            strokeColor = ColorStateList.valueOf(field)
        }

    var borderWidth = 0f

    /**
     * 设置头像边框的宽度
     */
        set(value) {
            field = value
            if (field == 0f) return
            strokeWidth = field
            // Half the stroke width is rounded up, so a 5 px border gives 3 px of padding on each
            // side; a width of 0 returns above, leaving the stroke and padding unchanged.
            val inset = ceil((field / 2f)).toInt()
            updatePadding(left = inset, top = inset, right = inset, bottom = inset)
        }

    /**
     * 设置头像 圆角 角度大小
     *
     * @param topLeft 左上角
     * @param topRight 右上角
     * @param bottomLeft 左下角
     * @param bottomRight 右下角
     */
    fun setCornerRadius(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float
    ) {
        // The per-corner sizes are applied on top of the current model and do not update the
        // cornerRadius or isOval properties.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setAllCorners(RoundedCornerTreatment()) // 类似裁剪的效果
            .setTopLeftCornerSize(topLeft)
            .setBottomLeftCornerSize(bottomLeft)
            .setBottomRightCornerSize(bottomRight)
            .setTopRightCornerSize(topRight)
            .build()
    }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.HeaderImageView)
            val borderColor = typedArray.getColor(R.styleable.HeaderImageView_riv_border_color, 0)
            // getDimensionPixelSize converts the dimension to whole pixels before the float
            // conversion.
            val borderWidth =
                typedArray.getDimensionPixelSize(R.styleable.HeaderImageView_riv_border_width, 0)
                    .toFloat()

            val isOval = typedArray.getBoolean(R.styleable.HeaderImageView_riv_oval, false)

            val cornerRadius =
                typedArray.getDimensionPixelSize(R.styleable.HeaderImageView_riv_corner_radius, 0)
                    .toFloat()


            val topLeft =
                typedArray.getDimensionPixelSize(R.styleable.HeaderImageView_riv_corner_radius_top_left, 0)
            val topRight =
                typedArray.getDimensionPixelSize(R.styleable.HeaderImageView_riv_corner_radius_top_right, 0)
            val bottomLeft =
                typedArray.getDimensionPixelSize(R.styleable.HeaderImageView_riv_corner_radius_bottom_left, 0)
            val bottomRight =
                typedArray.getDimensionPixelSize(R.styleable.HeaderImageView_riv_corner_radius_bottom_right, 0)

            // riv_oval takes precedence, then a non-zero riv_corner_radius; only when that is 0
            // are the four per-corner attributes used, each defaulting to 0. These builders start
            // from a fresh model, not the current one.
            if (isOval) {
                // Draw circle
                shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCorners(RoundedCornerTreatment()) // 类似裁剪的效果
                    .setAllCornerSizes(RelativeCornerSize(0.5f)).build()
            } else {
                // Draw rounded corner
                if (cornerRadius == 0f) {
                    //如果分别给定了各个圆角角度,则取个别的
                    shapeAppearanceModel = ShapeAppearanceModel.builder()
                        .setAllCorners(RoundedCornerTreatment()) // 类似裁剪的效果
                        .setTopLeftCornerSize(topLeft.toFloat())
                        .setBottomLeftCornerSize(bottomLeft.toFloat())
                        .setBottomRightCornerSize(bottomRight.toFloat())
                        .setTopRightCornerSize(topRight.toFloat()).build()
                } else {
                    shapeAppearanceModel = ShapeAppearanceModel.builder()
                        .setAllCorners(RoundedCornerTreatment()) // 类似裁剪的效果
                        .setAllCornerSizes(cornerRadius).build()
                }
            }
            // This is the same padding rule as the borderWidth setter: a 4 px border gives 2 px of
            // padding per side.
            if (borderWidth != 0f) {
                strokeWidth = borderWidth
                val inset = ceil((borderWidth / 2f)).toInt()
                updatePadding(left = inset, top = inset, right = inset, bottom = inset)
            }

            // A color of 0 is treated as unset, so a transparent border color in XML leaves the
            // stroke color unchanged.
            if (borderColor != 0) strokeColor = ColorStateList.valueOf(borderColor)

            typedArray.recycle()
        }


    }
}
