/*
 * Builds a fixed list row by row: addItem records each row's layout in order, onBind and
 * onItemClick attach callbacks to that row, and build() freezes the row list into an adapter. Rows
 * added after build() are not shown until build() runs again. Callbacks set later on an existing
 * Item still apply, because the adapter shares the Item objects.
 */
package me.simple.building

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 用 addItem 逐行搭建的静态列表：每行一个布局，onBind 填内容，onItemClick 处理点击，最后 build()
 */
class BuildingRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val items = mutableListOf<Item>()

    /** 添加一行，按添加顺序显示 */
    fun addItem(@LayoutRes layoutRes: Int): Item = Item(layoutRes).also { items.add(it) }

    /** 用已添加的行生成列表 */
    fun build() {
        // Keeps a layout manager already set in XML or code; otherwise a vertical
        // LinearLayoutManager is used.
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
        adapter = BuildingAdapter(items.toList())
    }

    class Item(@LayoutRes val layoutRes: Int) {
        /**
         * Set only through onBind and onItemClick; a second call replaces the first block.
         */
        internal var bind: ((BuildingViewHolder) -> Unit)? = null
        internal var click: ((BuildingViewHolder) -> Unit)? = null

        fun onBind(block: (BuildingViewHolder) -> Unit): Item {
            bind = block
            return this
        }

        fun onItemClick(block: (BuildingViewHolder) -> Unit): Item {
            click = block
            return this
        }
    }

    class BuildingViewHolder(itemView: View) : ViewHolder(itemView) {
        fun findView(@IdRes id: Int): View? = itemView.findViewById(id)
    }

    private class BuildingAdapter(private val items: List<Item>) : Adapter<BuildingViewHolder>() {
        override fun getItemCount(): Int = items.size

        // 每行用自己的下标作 viewType，布局各不相同
        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuildingViewHolder {
            // viewType equals position, so items[viewType] is the row's own layout and no view is
            // shared between rows.
            val view = LayoutInflater.from(parent.context).inflate(items[viewType].layoutRes, parent, false)
            return BuildingViewHolder(view)
        }

        override fun onBindViewHolder(holder: BuildingViewHolder, position: Int) {
            val item = items[position]
            item.bind?.invoke(holder)
            // A row without a click block gets a null listener, which clears any earlier one.
            holder.itemView.setOnClickListener(item.click?.let { click -> View.OnClickListener { click(holder) } })
        }
    }
}
