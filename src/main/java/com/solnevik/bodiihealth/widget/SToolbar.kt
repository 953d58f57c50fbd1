/*
 * A FrameLayout that inflates a toolbar layout into itself and hands out its child views: back
 * button, title, three action images, a right-hand text option, a help image, a title image, a VIP
 * flag and a red dot. Each child view is found lazily from the inflated root on first use and then
 * cached. Most setters first make their view visible with showView and then set content or a
 * throttled click listener. The getters for the question image, right option and title image also
 * reveal their view as a side effect.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setClickListener
import com.solnevik.bodiihealth.ktx.showView
import kotlin.jvm.JvmOverloads

open class SToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called from this class's property initializer while the base constructor runs, before any
     * subclass fields are set, so an override should return a constant; its layout must keep the
     * ids that the used members look up.
     */
    open fun getLayout(): Int {
        return R.layout.layout_toolbar
    }

    init {
        initAttrs(attrs)
    }

    /**
     * attachToRoot is true, so inflate adds the layout as a child and returns this SToolbar
     * itself; every lookup below therefore searches this container.
     */
    val mToolbarView: View = LayoutInflater.from(context).inflate(getLayout(), this, true)
    private val mIvToolbarBack by lazy { mToolbarView.findViewById<ImageView>(R.id.ivToolbarBack) }
    private val mTvToolbarTitle by lazy { mToolbarView.findViewById<TextView>(R.id.tvToolbarTitle) }
    private val mIvToolbarSure by lazy { mToolbarView.findViewById<ImageView>(R.id.ivToolbarSure) }
    private val mTvRightOption by lazy { mToolbarView.findViewById<TextView>(R.id.right_option_tv) }
    private val mBackground by lazy { mToolbarView.findViewById<ConstraintLayout>(R.id.background) }
    private val mStatesBar by lazy { mToolbarView.findViewById<Space>(R.id.topStateBarHeight) }
    private val mQuestionImage by lazy { mToolbarView.findViewById<ImageView>(R.id.questionImage) }
    private val mTitleBg by lazy { mToolbarView.findViewById<ImageView>(R.id.titleBg) }

    /**
     * Exposes the title view without showing it, unlike setToolbarTitle.
     */
    val title: TextView
        get() = mTvToolbarTitle

    val sureImage: ImageView
        get() = mIvToolbarSure

    private val mSecondToolbarSure by lazy { mToolbarView.findViewById<ImageView>(R.id.ivSecondToolbarSure) }

    val secondToolbarSure: ImageView
        get() = mSecondToolbarSure

    private val mIvToolbarThird by lazy { mToolbarView.findViewById<ImageView>(R.id.ivToolbarThird) }

    val thirdToolbarSure: ImageView
        get() = mIvToolbarThird

    private val mVipFlag by lazy { mToolbarView.findViewById<ImageView>(R.id.vipFlagToolBar) }

    private val mTvToolbarTitleImage by lazy { mToolbarView.findViewById<ImageView>(R.id.tvToolbarTitleImage) }

    private val vPoint by lazy{mToolbarView.findViewById<View>(R.id.v_point)}

    /**
     * Shows the back image, swaps its icon and runs block on a throttled click.
     */
    fun setBackSrcAndClick(@DrawableRes resId: Int, block: () -> Unit) {
        mIvToolbarBack.showView()
        mIvToolbarBack.setImageResource(resId)
        mIvToolbarBack.setClickListener {
            block.invoke()
        }
    }

    /**
     * Expects a View visibility constant such as View.GONE, passed through unchanged.
     */
    fun setRedPointVisible(int:Int){
        vPoint.visibility = int
    }
    /**
     * Sizes are in pixels; reassigning the params makes the view re-measure.
     */
    fun setBackSize(width: Int, height: Int) {
        val layoutParams = mIvToolbarBack.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        mIvToolbarBack.layoutParams = layoutParams
    }


    fun getQuestion() :ImageView{
        mQuestionImage.showView()
        return mQuestionImage
    }

    fun getRightOption() :TextView{
        mTvRightOption.showView()
       return  mTvRightOption
    }


    /**
     * A null or empty title is ignored, so passing "" keeps the previous text and visibility
     * instead of clearing it.
     */
    fun setToolbarTitle(title: CharSequence?) {
        if (!title.isNullOrEmpty()) {
            mTvToolbarTitle.showView()
            mTvToolbarTitle.text = title
        }
    }

    /**
     * Same rule as the CharSequence overload; a String argument resolves here.
     */
    fun setToolbarTitle(title: String?) {
        if (!title.isNullOrEmpty()) {
            mTvToolbarTitle.showView()
            mTvToolbarTitle.text = title
        }
    }

    /**
     * Like setToolbarTitle, but also replaces the title's background with R.drawable.none.
     */
    fun setToolbarTitleNoBig(title: CharSequence?) {
        if (!title.isNullOrEmpty()) {
            mTvToolbarTitle.showView()
            mTvToolbarTitle.background = ContextCompat.getDrawable(context,R.drawable.none)
            mTvToolbarTitle.text = title
        }
    }

    /**
     * The back button closes the given activity.
     */
    fun setBackClick(activity: AppCompatActivity) {
        mIvToolbarBack.showView()
       mIvToolbarBack.setClickListener { activity.finish() }
    }

    fun setBackClick(onClick: () -> Unit) {
        mIvToolbarBack.showView()
        mIvToolbarBack.setClickListener {
            onClick.invoke()
        }
    }

    fun setSureImageSize(width: Int, height: Int) {
        val layoutParams = sureImage.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        sureImage.layoutParams = layoutParams
    }

    /**
     * The cast throws if the sure image's params are not margin params; startSize sets the start
     * margin and size sets the end margin.
     */
    fun setSureImageMarginSize(startSize: Int,size: Int) {
        val marginLayoutParams = sureImage.layoutParams as MarginLayoutParams
        marginLayoutParams.marginEnd = size
        marginLayoutParams.marginStart=startSize
        sureImage.layoutParams = marginLayoutParams
    }


    fun setSureClick(onClick: () -> Unit) {
        mIvToolbarSure.showView()
        mIvToolbarSure.setClickListener {
            onClick.invoke()
        }
    }

    fun getTitleImage() : ImageView{
        mTvToolbarTitleImage.showView()
        return mTvToolbarTitleImage
    }

    fun setRightClick(onClick: () -> Unit) {
        mTvRightOption.showView()
        mTvRightOption.setClickListener {
            onClick.invoke()
        }
    }

    /**
     * Colors the inner container from the layout, not this FrameLayout.
     */
    fun setToolBarBackground(res:Int){
        mBackground.setBackgroundResource(res)
    }

    private fun initAttrs(attr: AttributeSet?) {

    }

    fun getBackImage(): ImageView {
        return mIvToolbarBack
    }

    /**
     * 获取VIP标记视图
     */
    fun getVipFlag(): ImageView = mVipFlag

    /** 将状态栏占位的高度设为状态栏高度
     *
     */

    fun setStatesBarHeight(){
        // Changes the existing params in place without reassigning them, so the new height shows
        // only on a later layout pass; calling it before the toolbar is first laid out avoids
        // this.
        mStatesBar.layoutParams.height = BarUtils.getStatusBarHeight()
    }
}
