/*
 * Two-step setup: the Builder stores a layout id, wrap inflates it into the given container, and
 * the returned manager only toggles that one view between VISIBLE and GONE.
 */
package stateview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Loading state for a content container: wrap(view) lays the loading layout over the container's
 * children, hidden; showLoading() shows it and showContent() hides it again.
 */
class StateViewManager private constructor(private val loadingView: View) {

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun showContent() {
        loadingView.visibility = View.GONE
    }

    class Builder {
        /**
         * Stays 0 until setLoadingLayout is called; wrap needs a real layout id.
         */
        private var loadingLayout = 0

        fun setLoadingLayout(layoutId: Int): Builder {
            loadingLayout = layoutId
            return this
        }

        fun wrap(view: View): StateViewManager {
            // The view must be a ViewGroup; anything else fails this cast.
            val container = view as ViewGroup
            val loadingView = LayoutInflater.from(view.context).inflate(loadingLayout, container, false)
            loadingView.visibility = View.GONE
            // Appended after the existing children, so in an overlapping container such as
            // FrameLayout it draws on top.
            container.addView(
                loadingView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            return StateViewManager(loadingView)
        }
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
