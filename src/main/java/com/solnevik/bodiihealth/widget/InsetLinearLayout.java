package com.solnevik.bodiihealth.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Constructor takes attributes so the layout can be inflated from XML.
 */
public class InsetLinearLayout extends LinearLayout {
    public InsetLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Drops the left and top system window insets before the default handling.
    @Override
    public boolean fitSystemWindows(Rect rect) {
        // Zeroing left and top lets content extend under those system bars; right and bottom
        // insets still apply.
        rect.left = 0;
        rect.top = 0;
        return super.fitSystemWindows(rect);
    }
}
