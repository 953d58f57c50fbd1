package com.solnevik.bodiihealth.activity

import android.app.ActivityOptions
import android.app.SharedElementCallback
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.bodiihealth.R

/**
 * 列表页
 *
 * 负责处理多个图片项的共享元素过渡动画入口，展示 RecyclerView 列表，并在点击后通过共享元素过渡跳转详情页；
 * 同时处理从详情返回后重新定位共享元素的过渡结束逻辑。
 */
/**
 * 共享元素过渡动画示例 Activity
 *
 * 本页面演示如何在 Android 中实现共享元素过渡动画的完整流程：
 *
 * **核心概念：**
 * 1. **共享元素过渡(Shared Element Transition)**: 使两个 Activity 之间的视图元素能够平滑过渡，
 *    增强用户体验的连贯性。
 *
 * 2. **Transition Name**: 用于标识共享元素的唯一字符串。源 Activity 和目标 Activity 中同名的视图会被系统自动
 *    识别为过渡的共享元素。
 *
 * 3. **ActivityOptions.makeSceneTransitionAnimation()**: 创建共享元素过渡动画的关键 API，需要传递共享元素视图和
 *    对应的 transition name。
 *
 * **实现步骤：**
 *
 * 启动过渡动画时，使用 ActivityOptions 构建动画
 * ```kotlin
 * val options = ActivityOptions.makeSceneTransitionAnimation(
 *     this,                           // 源 Activity
 *     Pair(sharedView, "image_1"),    // 共享元素视图与 transition name
 *     Pair(titleView, "title_1")      // 其他共享元素(可选)
 * )
 * startActivity(intent, options.toBundle())
 * ```
 *
 * **注意事项：**
 * - transition name 必须在两个 Activity 中保持一致
 */
class SharedElementListActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    /**
     * -1 marks that no item has been opened yet; the exit callback does no remapping until a click
     * sets a real id.
     */
    private var selectedId: Int = RecyclerView.NO_ID.toInt()

    /**
     * 处理从目标 Activity 返回时的共享元素回调
     *
     * 当用户从详情页返回到本页面时触发。延迟进入过渡，
     * 等列表完成下一次绘制前再继续过渡动画。
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)

        // 暂时延迟共享元素过渡动画
        postponeEnterTransition()

        // 等待列表下一次绘制前再继续过渡
        recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself on the first call, so every reenter resumes the
                // postponed transition exactly once.
                recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                // 启动延迟的过渡动画
                startPostponedEnterTransition()
                // Returning true lets this frame draw, so the transition starts from the laid-out
                // list instead of a blank one.
                return true
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shared_element_list)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        val items = listOf(
            ImageItem(
                id = 1,
                title = getString(R.string.demo_image_title_1)
            ),
            ImageItem(
                id = 2,
                title = getString(R.string.demo_image_title_2)
            ),
            ImageItem(
                id = 3,
                title = getString(R.string.demo_image_title_3)
            )
        )

        // 设置退出共享元素回调 - 告知系统哪些元素需要过渡
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>,
                sharedElements: MutableMap<String, View>
            ) {
                // When returning from the detail page the system asks for names again; this points
                // the names back at the views of the row that was clicked.
                if (selectedId != RecyclerView.NO_ID.toInt()) {
                    // 找到点击的项目位置
                    val index = items.indexOfFirst { it.getItemId() == selectedId }
                    // The id is not in the list, so the default mapping stays in place.
                    if (index == -1) return
                    // 获取该项目的 ViewHolder
                    val holder = recyclerView.findViewHolderForAdapterPosition(index) as? ImageAdapter.ViewHolder
                        ?: return
                    // 重新映射共享元素，让系统知道要动画的目标视图
                    sharedElements.clear()
                    // Keys must follow the same "image_<id>"/"title_<id>" form set in bind and
                    // passed to makeSceneTransitionAnimation, or the views are not matched.
                    sharedElements["image_${selectedId}"] = holder.getImageView()
                    sharedElements["title_${selectedId}"] = holder.getTitleView()
                }
            }
        })

        val adapter = ImageAdapter(items) { clickedItem, imageView, titleView ->
            startDetailWithTransition(clickedItem, imageView, titleView)
        }
        // Stable ids come from getItemId; they must be set before the adapter is attached, which
        // is why this comes before the assignment below.
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
    }

    /**
     * 启动详情页并执行共享元素过渡动画
     */
    private fun startDetailWithTransition(item: ImageItem, imageView: ImageView, titleView: TextView) {
        // Recorded before launch so onMapSharedElements can find this row's views when the user
        // comes back.
        selectedId = item.getItemId()
        val intent = Intent(this, SharedElementDetailActivity::class.java)
        // The detail page reads these extras under the same keys.
        intent.putExtra("ITEM_ID", item.getItemId())
        intent.putExtra("ITEM_TITLE", item.getDisplayTitle())

        /**
         * 核心步骤：使用 ActivityOptions.makeSceneTransitionAnimation()
         *
         * 该方法创建共享元素过渡动画必需的 ActivityOptions 对象。
         *
         * 参数说明：
         * - 第1个参数：源 Activity (当前 Activity)
         * - 第2+个参数：Pair(视图, transitionName 字符串)
         *
         * 重要：transitionName 必须与目标 Activity 中对应视图的 transition name 完全相同！
         *      否则系统无法建立两个视图之间的过渡连接。
         *
         * Pair 参数用于指定多个共享元素：
         * - 系统会自动查找源和目标 Activity 中具有相同 transition name 的视图
         * - 然后在两个 Activity 之间进行平滑过渡
         */
        val options = ActivityOptions.makeSceneTransitionAnimation(
            this,
            Pair(imageView, "image_${item.getItemId()}"),      // 图片作为共享元素
            Pair(titleView, "title_${item.getItemId()}")       // 标题作为共享元素
        )

        /**
         * 启动 Activity 并传递共享元素动画选项
         *
         * options.toBundle() 将 ActivityOptions 转换为系统可识别的 Bundle 对象
         */
        startActivity(intent, options.toBundle())
    }

    // ===== Adapter =====

    class ImageAdapter(
        val items: List<ImageItem>,
        val onItemClick: (ImageItem, ImageView, TextView) -> Unit
    ) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shared_element, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item, onItemClick)
        }

        override fun getItemCount(): Int = items.size

        /**
         * Uses the item id, not the position, so each row keeps a stable id while stable ids are
         * on.
         */
        override fun getItemId(position: Int): Long = items[position].getItemId().toLong()

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val imageView: ImageView = itemView.findViewById(R.id.ivImage)
            private val titleView: TextView = itemView.findViewById(R.id.tvTitle)

            /**
             * 为共享元素设置 transition name
             *
             * 这个步骤至关重要:
             * - transition name 将源 Activity 中的视图与目标 Activity 中的视图匹配在一起
             * - 名称必须唯一且在两个 Activity 中一致
             * - 使用格式: "prefix_uniqueId" (如: "image_1", "title_1")
             *
             * 使用 ViewCompat.setTransitionName() 动态设置 transition name
             */
            fun bind(item: ImageItem, onItemClick: (ImageItem, ImageView, TextView) -> Unit) {

                titleView.text = item.getDisplayTitle()

                // 为 ImageView 和 TextView 设置对应的 transition name
                // 注意：transition name 必须与 SharedElementDetailActivity 中使用的名字完全一致
                ViewCompat.setTransitionName(imageView, "image_${item.getItemId()}")
                // Names are set on every bind because recycled holders keep the name of the
                // previous item.
                ViewCompat.setTransitionName(titleView, "title_${item.getItemId()}")

                // 点击事件处理 - 在这里触发 Activity 跳转与共享元素动画
                itemView.setOnClickListener {
                    // Passes this holder's own views so the transition starts from the row that
                    // was tapped.
                    onItemClick(item, imageView, titleView)
                }
            }

            fun getImageView(): ImageView = imageView
            fun getTitleView(): TextView = titleView

        }
    }

    // ===== 数据模型 =====

    data class ImageItem(
        private val id: Int,
        private val title: String
    ) {
        fun getItemId(): Int = id
        fun getDisplayTitle(): String = title
    }
}
