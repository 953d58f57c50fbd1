// Stand-in for BooheeRuler (JitPack yanzhikai/BooheeRuler), which no registry serves: a small working
// replacement, a horizontal ruler dragged under a centre cursor. One scale step is one small mark,
// every tenth mark is long and labelled with the scale divided by ten.
package yanzhikai.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BooheeRuler extends View {
    private final float density = getResources().getDisplayMetrics().density;
    private final float interval = 8 * density;
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minScale = 0;
    private float maxScale = 4000;
    private float currentScale = 0;
    private float lastX;
    private RulerCallback callback;

    public BooheeRuler(Context context) {
        this(context, null);
    }

    public BooheeRuler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes from XML go only to View and none of the ruler's own is read, so a range or start
     * scale set in a layout is ignored, unlike the library.
     */
    public BooheeRuler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scalePaint.setColor(Color.LTGRAY);
        scalePaint.setStrokeWidth(density);
        cursorPaint.setColor(Color.BLACK);
        cursorPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getCurrentScale() {
        return currentScale;
    }

    /** Moves the cursor to the scale, kept within the range, and tells the callback. */
    public void setCurrentScale(float scale) {
        currentScale = Math.max(minScale, Math.min(maxScale, scale));
        if (callback != null) callback.onScaleChanging(currentScale);
        invalidate();
    }

    public void setCallback(RulerCallback callback) {
        this.callback = callback;
    }

    /** Draws the ruler again, for a new range or scale. */
    public void refreshRuler() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setCurrentScale(currentScale + (lastX - event.getX()) / interval);
                lastX = event.getX();
                return true;
            // There is no fling: on release the scale snaps to the nearest whole step, whereas the
            // library's ruler keeps moving with the swipe's speed.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setCurrentScale(Math.round(currentScale));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        int first = (int) Math.ceil(Math.max(minScale, currentScale - centre / interval));
        int last = (int) Math.floor(Math.min(maxScale, currentScale + centre / interval));
        for (int scale = first; scale <= last; scale++) {
            float x = centre + (scale - currentScale) * interval;
            boolean big = scale % 10 == 0;
            canvas.drawLine(x, 0, x, (big ? 24 : 12) * density, scalePaint);
            if (big) canvas.drawText(String.valueOf(scale / 10), x, 42 * density, textPaint);
        }
        canvas.drawLine(centre, 0, centre, 30 * density, cursorPaint);
    }
}
