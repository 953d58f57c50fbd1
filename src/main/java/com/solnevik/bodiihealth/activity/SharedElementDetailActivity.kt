/*
 * Detail side of a shared-element transition demo. It postpones the enter transition and installs
 * a bounds, transform and image transition set for both entering and returning. Its views get
 * transition names built from the ITEM_ID extra so they pair with the launching screen's views.
 * The transition resumes once the image is about to draw. On back, ITEM_ID is sent back as an OK
 * result before the return animation plays.
 */
package com.solnevik.bodiihealth.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.SharedElementCallback
import com.solnevik.bodiihealth.R

/**
 * 共享元素动画演示 - 详情页
 */
class SharedElementDetailActivity : AppCompatActivity() {

    /**
     * Stored as a field so onBackPressed returns the same id; it is 0 when the extra is missing.
     */
    private var itemId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 推迟进入动画
        postponeEnterTransition()

        // 设置共享元素进入和返回动画
        val transitionSet = TransitionSet().apply {
            addTransition(ChangeBounds())
            addTransition(ChangeTransform())
            addTransition(ChangeImageTransform())
            // The duration is in milliseconds, so 5000 is five seconds and applies to every
            // transition in the set.
            duration = 5000
        }
        // The same set serves entry and return, so going back animates with the same transitions.
        window.sharedElementEnterTransition = transitionSet
        window.sharedElementReturnTransition = transitionSet

        setContentView(R.layout.activity_shared_element_detail)

        val ivImage: ImageView = findViewById(R.id.ivDetailImage)
        val tvTitle: TextView = findViewById(R.id.tvDetailTitle)
        val tvContent: TextView = findViewById(R.id.tvDetailContent)

        // 获取传递的数据
        itemId = intent.getIntExtra("ITEM_ID", 0)
        val itemTitle = intent.getStringExtra("ITEM_TITLE") ?: ""

        // 设置共享元素的transitionName（必须与启动页的transitionName一致）
        ivImage.transitionName = "image_$itemId"
        tvTitle.transitionName = "title_$itemId"

        // 显示数据
        tvTitle.text = itemTitle
        tvContent.text = getString(R.string.demo_detail_content, itemId)

        // 等待布局完成后再开始进入动画
        ivImage.viewTreeObserver.addOnPreDrawListener {
            startPostponedEnterTransition()
            true
        }

        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementEnd(
                sharedElementNames: List<String>,
                sharedElements: List<View>,
                sharedElementSnapshots: List<View>,
            ) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
                // Once the enter transition ends, the shared views are made visible, so the image and
                // title stay shown on this screen afterwards.
                sharedElements.forEach { it.visibility = View.VISIBLE }
            }
        })
    }

    override fun onBackPressed() {
        // 返回时传递itemId
        val resultIntent = Intent().apply {
            putExtra("ITEM_ID", itemId)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        // Unlike finish(), this plays the return transition first. setResult must come before it
        // for the result to be delivered.
        finishAfterTransition()
    }
}
