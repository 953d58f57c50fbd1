// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no registry
// serves: a small working replacement with the members the app calls. It wraps one scrolling child
// and asks for more when the user drags up past the child's end; it draws no header or footer.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableRefresh = true;
    private boolean noMoreData = false;
    private boolean loading = false;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
    }

    /** Pull-down refresh: no refresh listener is ever set, so this only records the choice. */
    public void setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
    }

    /** Ends a pull-down refresh; none is started here (no refresh listener is set). */
    public void finishRefresh() {
    }

    public void finishRefresh(boolean success) {
    }

    public void finishLoadMore() {
        loading = false;
    }

    /**
     * success is ignored and the load simply ends, whereas the library's footer would show whether
     * loading failed.
     */
    public void finishLoadMore(boolean success) {
        loading = false;
    }

    /** Ends the load and asks for no more until resetNoMoreData. */
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getChildCount() > 0 ? getChildAt(0) : null;
                if (downY - event.getY() > touchSlop && content != null && !content.canScrollVertically(1)
                        && enableLoadMore && !noMoreData && !loading && onLoadMoreListener != null) {
                    loading = true;
                    onLoadMoreListener.onLoadMore(this);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
