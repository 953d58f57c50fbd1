/*
 * Shows a food image in the foodImg ContourImageView inside this layout and styles it by the kind
 * of image. setUrl either shows a bundled icon at once or loads the URL with Glide in a coroutine
 * tied to the given activity's lifecycle. After loading, BitmapOutlineHelper decides whether the
 * bitmap is a cutout. Cutouts are fit-centered with two outline strokes and a decorative
 * background, and other images are center-cropped with rounded corners and no strokes.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.BitmapOutlineHelper
import com.solnevik.bodiihealth.ktx.containsEmoji
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.LoadingActivity
import com.solnevik.bodiihealth.ktx.hide
import com.solnevik.bodiihealth.ktx.show

class ScanTargetLayout(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    fun setUrl(url: String, ctx: LoadingActivity) {
        // The "http" prefix check also admits https URLs; a URL failing any of these tests is
        // never fetched, and the icon is shown center-cropped with the first stroke turned off.
        if (url.isEmpty() || !url.startsWith("http") || url.containsEmoji()) {
            this.findViewById<ContourImageView>(R.id.foodImg)?.let { container ->
                container.findViewById<CutoutParentView>(R.id.parent)?.showDash(false)
                container.findViewById<View>(R.id.decorBg)?.hide()
                container.setFirstStrokeEnabled(false)
                container.scaleType = ImageView.ScaleType.CENTER_CROP
                container.setImageResource(R.drawable.icon_default_detail_food)
            }
            return
        }
        // The download runs in the coroutine started here, so setUrl returns before the image
        // arrives, and foodImg is looked up again only after the bitmap is ready.
        ctx.launchTiedToLifecycle {
            // Glide's blocking get() must run off the main thread
            val alphaBitmap = withContext(Dispatchers.IO) {
                Glide.with(ctx).asBitmap().load(url).submit().get()
            }
            this@ScanTargetLayout.findViewById<ContourImageView>(R.id.foodImg)?.let { view ->
                if (BitmapOutlineHelper.isCutoutBitmap(alphaBitmap)) {
                    view.scaleType = ImageView.ScaleType.FIT_CENTER
                    findViewById<View>(R.id.decorBg)?.show()

                    findViewById<CutoutParentView>(R.id.parent)?.showDash(false)

                    // 启用双层描边
                    view.setFirstStrokeEnabled(true)
                    view.setSecondStrokeEnabled(true)


                    // 添加描边空间
                    val contourWidth = BitmapOutlineHelper.getFittingContourWidth(
                        view.getContourExpandConfig(true),
                        imageWidth = alphaBitmap.width,
                        imageHeight = alphaBitmap.height,
                        targetWidth = view.width,
                        targetHeight = view.height
                    )
                    // The contour width is derived from the bitmap size and the view's width and
                    // height at this moment; the padded bitmap, not the loaded one, is what gets
                    // displayed.
                    val paddedBitmap = BitmapOutlineHelper.addPadding(alphaBitmap, contourWidth)
                    view.setImageBitmap(paddedBitmap)
                } else {
                    view.scaleType = ImageView.ScaleType.CENTER_CROP
                    findViewById<CutoutParentView>(R.id.parent)?.showDash(false)
                    findViewById<View>(R.id.decorBg)?.hide()

                    // 禁用双层描边
                    view.setFirstStrokeEnabled(false)
                    view.setSecondStrokeEnabled(false)
                    // dp_15 is resolved to whole pixels; only non-cutout images get a corner
                    // radius here, and the cutout branch leaves cornerRadius as it was.
                    view.cornerRadius = view.resources.getDimensionPixelSize(R.dimen.dp_15)
                    view.setImageBitmap(alphaBitmap)
                }
            }
        }
    }
}
