/*
 * Installs window-inset listeners that pad a view by the system bar sizes. The top and bottom
 * variants change only that one side and keep the view's other padding. The full variant
 * overwrites all four sides. Every listener returns the insets unconsumed, so child views still
 * receive them. A view holds only one such listener, so calling two of these setters on the same
 * view leaves only the last one active.
 */
package windowinsets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsHelper {
    
    /**
     * 设置顶部内边距自适应
     * @param target 需要应用内边距的View
     */
    fun setTopInsetListener(target: View) {
        ViewCompat.setOnApplyWindowInsetsListener(target) { v, insets ->
            applyTopInsetPadding(v, insets)
        }
    }

    /**
     * 设置底部内边距自适应
     * @param target 需要应用内边距的View
     */
    fun setBottomInsetListener(target: View) {
        ViewCompat.setOnApplyWindowInsetsListener(target) { v, insets ->
            applyBottomInsetPadding(v, insets)
        }
    }

    /**
     * 设置全方位系统栏内边距自适应
     * @param target 需要应用内边距的View
     */
    fun setSystemBarsInsetListener(target: View) {
        ViewCompat.setOnApplyWindowInsetsListener(target) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Any padding set in the layout is replaced by the system bar sizes on all four sides.
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
    }

    /**
     * 应用顶部内边距（内部方法）
     */
    private fun applyTopInsetPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val topPadding = systemBars.top
        
        // The top padding is set, not added, so repeated inset dispatches give the same padding
        // instead of growing it each time.
        view.setPadding(
            view.paddingLeft,
            topPadding,
            view.paddingRight,
            view.paddingBottom
        )
        
        // Returning the insets unchanged leaves them available to child views.
        return insets
    }

    /**
     * 应用底部内边距（内部方法）
     */
    private fun applyBottomInsetPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val bottomPadding = systemBars.bottom
        
        // As with the top variant, the bottom padding is replaced rather than added, so repeated
        // dispatches keep it stable.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            bottomPadding
        )
        
        return insets
    }
}
