// Stand-in for ShadowLayout (JitPack lihangleo2/ShadowLayout), which no registry serves: a small
// working replacement, a FrameLayout whose background the setters the app calls draw.
package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();

    public ShadowLayout(Context context) {
        super(context);
    }

    /**
     * The XML attributes are ignored here, so the shadow, corners and colours that ShadowLayout
     * reads from a layout file are not drawn.
     */
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the layout from startColor to endColor, left to right. */
    public void setGradientColor(int startColor, int endColor) {
        shape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        shape.setColors(new int[]{startColor, endColor});
        setBackground(shape);
    }

    /** Outlines the layout, 1 dp wide, in the colour; 0 (transparent) shows no outline. */
    public void setStrokeColor(int strokeColor) {
        shape.setStroke(Math.round(getResources().getDisplayMetrics().density), strokeColor);
        setBackground(shape);
    }
}
