/*
 * An abstract RecyclerView item decoration that hands each decoration callback to a subclass hook
 * keyed by adapter position. Offsets are requested one view at a time. Both draw passes walk the
 * attached children in index order, fill the shared bounds rect with each child's decorated bounds
 * including margins, and call the matching draw hook. Each callback does nothing when there is no
 * layout manager, no adapter, or an empty adapter.
 */
package me.simple.itemdecor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsItemDecor extends RecyclerView.ItemDecoration {

    // Reused for each child's decorated bounds while drawing.
    public Rect bounds = new Rect();

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base implementation zeroes outRect, so an early return leaves the item with no
        // offsets.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null || parent.getAdapter() == null || parent.getAdapter().getItemCount() == 0) {
            return;
        }

        // The position can be RecyclerView.NO_POSITION (-1) for a view that is being removed, so
        // applyItemOffsets must accept it.
        applyItemOffsets(outRect, parent.getChildAdapterPosition(view), view, parent, state);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null || parent.getAdapter() == null || parent.getAdapter().getItemCount() == 0) {
            return;
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildAdapterPosition(childAt);
            // The same Rect is overwritten for every child, so a hook must not keep a reference to
            // it after returning.
            parent.getDecoratedBoundsWithMargins(childAt, bounds);
            drawItem(canvas, childAdapterPosition, bounds, childAt, parent, state);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null || parent.getAdapter() == null || parent.getAdapter().getItemCount() == 0) {
            return;
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildAdapterPosition(childAt);
            parent.getDecoratedBoundsWithMargins(childAt, bounds);
            drawItemOver(canvas, childAdapterPosition, bounds, childAt, parent, state);
        }
    }

    /**
     * Called from onDraw, which runs before the children are drawn, so whatever it paints sits
     * beneath them; drawItemOver runs after them and paints on top.
     */
    public abstract void drawItem(Canvas canvas, int adapterPosition, Rect bounds, View childView, RecyclerView parent, RecyclerView.State state);

    public abstract void drawItemOver(Canvas canvas, int adapterPosition, Rect bounds, View childView, RecyclerView parent, RecyclerView.State state);

    public abstract void applyItemOffsets(Rect outRect, int adapterPosition, View view, RecyclerView parent, RecyclerView.State state);
}
