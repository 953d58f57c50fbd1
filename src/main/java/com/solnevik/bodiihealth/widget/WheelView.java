package com.solnevik.bodiihealth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnevik.bodiihealth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖向滚动、惯性滑动后停在整项上，中间一项为选中项。
 * 可选 3D 弯曲效果、循环滚动、分割线、选中背景和单位文字。
 */
public class WheelView extends View {

    public static final int TEXT_ALIGN_LEFT = 0;
    public static final int TEXT_ALIGN_CENTER = 1;
    public static final int TEXT_ALIGN_RIGHT = 2;

    public static final int DIVIDER_TYPE_FILL = 0;
    public static final int DIVIDER_TYPE_WRAP = 1;

    /** 选中项回调，滚动停止后触发 */
    public interface OnItemSelectedListener {
        void onItemSelected(@NonNull WheelView wheelView, @NonNull Object data, int position);
    }

    /** 把数据项格式化成显示文字 */
    public interface OnWheelFormatProxy {
        @NonNull
        String format(@Nullable Object item);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    // --- 属性 ---
    private float textSize;
    private boolean autoFitTextSize;
    private int visibleItems;
    private float lineSpacing;
    private int normalItemTextColor;
    private int selectedItemTextColor;
    private boolean cyclic;
    private boolean curved;
    private boolean showDivider;
    private int dividerColor;
    private float dividerHeight;
    private int dividerType;
    private float dividerPaddingForWrap;
    private boolean drawSelectedRect;
    private int selectedRectColor;
    private float selectedRectLeftRadius;
    private float selectedRectRightRadius;
    private int textAlign;
    private float textBoundaryMargin;
    private String unitText;
    private float unitTextMarginStart;
    private boolean integerNeedFormat;
    private String integerFormat;

    // --- 数据 ---
    private List<?> dataItems = new ArrayList<>();
    private OnWheelFormatProxy wheelFormatProxy;
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedItemPosition;

    // --- 滚动状态 ---
    private float scrollOffsetY;
    private float lastTouchY;
    private float downY;
    private boolean dragging;
    private int itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
        textSize = ta.getDimension(R.styleable.WheelView_wv_textSize, 15 * density);
        autoFitTextSize = ta.getBoolean(R.styleable.WheelView_wv_autoFitTextSize, false);
        visibleItems = ta.getInt(R.styleable.WheelView_wv_visibleItems, 5);
        lineSpacing = ta.getDimension(R.styleable.WheelView_wv_lineSpacing, 2 * density);
        normalItemTextColor = ta.getColor(R.styleable.WheelView_wv_normalItemTextColor, Color.parseColor("#C9C9C9"));
        selectedItemTextColor = ta.getColor(R.styleable.WheelView_wv_selectedItemTextColor, Color.BLACK);
        selectedItemPosition = ta.getInt(R.styleable.WheelView_wv_selectedItemPosition, 0);
        cyclic = ta.getBoolean(R.styleable.WheelView_wv_cyclic, false);
        curved = ta.getBoolean(R.styleable.WheelView_wv_curved, true);
        showDivider = ta.getBoolean(R.styleable.WheelView_wv_showDivider, false);
        dividerColor = ta.getColor(R.styleable.WheelView_wv_dividerColor, Color.BLACK);
        dividerHeight = ta.getDimension(R.styleable.WheelView_wv_dividerHeight, 1 * density);
        dividerType = ta.getInt(R.styleable.WheelView_wv_dividerType, DIVIDER_TYPE_FILL);
        dividerPaddingForWrap = ta.getDimension(R.styleable.WheelView_wv_dividerPaddingForWrap, 6 * density);
        drawSelectedRect = ta.getBoolean(R.styleable.WheelView_wv_drawSelectedRect, false);
        selectedRectColor = ta.getColor(R.styleable.WheelView_wv_selectedRectColor, Color.TRANSPARENT);
        float selectedRectRadius = ta.getDimension(R.styleable.WheelView_wv_selectedRectRadius, 0f);
        selectedRectLeftRadius = ta.getDimension(R.styleable.WheelView_wv_selectedRectLeftRadius, selectedRectRadius);
        selectedRectRightRadius = ta.getDimension(R.styleable.WheelView_wv_selectedRectRightRadius, selectedRectRadius);
        textAlign = ta.getInt(R.styleable.WheelView_wv_textAlign, TEXT_ALIGN_CENTER);
        textBoundaryMargin = ta.getDimension(R.styleable.WheelView_wv_textBoundaryMargin, 0f);
        unitText = ta.getString(R.styleable.WheelView_wv_unitText);
        unitPaint.setColor(ta.getColor(R.styleable.WheelView_wv_unitTextColor, selectedItemTextColor));
        unitPaint.setTextSize(ta.getDimension(R.styleable.WheelView_wv_unitTextSize, textSize));
        unitTextMarginStart = ta.getDimension(R.styleable.WheelView_wv_unitTextMarginStart, 2 * density);
        integerNeedFormat = ta.getBoolean(R.styleable.WheelView_wv_integerNeedFormat, false);
        integerFormat = ta.getString(R.styleable.WheelView_wv_integerFormat);
        ta.recycle();

        if (visibleItems < 3) visibleItems = 3;
        if (visibleItems % 2 == 0) visibleItems++;
        if (integerFormat == null) integerFormat = "%02d";
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(dividerHeight);
        selectedRectPaint.setColor(selectedRectColor);

        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        computeItemHeight();
    }

    // ---------------------------------------------------------------- 数据

    public void setDataItems(@NonNull List<?> dataItems) {
        this.dataItems = dataItems;
        scroller.forceFinished(true);
        selectedItemPosition = clampPosition(selectedItemPosition);
        scrollOffsetY = selectedItemPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setOnWheelFormat(@Nullable OnWheelFormatProxy proxy) {
        this.wheelFormatProxy = proxy;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** 直接跳到某项并回调选中监听（已设置时）；超出范围时取最近的有效项 */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        selectedItemPosition = clampPosition(position);
        scrollOffsetY = selectedItemPosition * itemHeight;
        invalidate();
        if (onItemSelectedListener != null && !dataItems.isEmpty()) {
            onItemSelectedListener.onItemSelected(this, dataItems.get(selectedItemPosition), selectedItemPosition);
        }
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    @Nullable
    public Object getSelectedItemData() {
        if (dataItems.isEmpty()) return null;
        return dataItems.get(selectedItemPosition);
    }

    public void setTypeface(@Nullable Typeface typeface) {
        paint.setTypeface(typeface);
        unitPaint.setTypeface(typeface);
        computeItemHeight();
        requestLayout();
        invalidate();
    }

    @Nullable
    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    private int clampPosition(int position) {
        if (dataItems.isEmpty()) return 0;
        return Math.max(0, Math.min(position, dataItems.size() - 1));
    }

    private String formatItem(Object item) {
        if (wheelFormatProxy != null) return wheelFormatProxy.format(item);
        if (item == null) return "";
        if (integerNeedFormat && item instanceof Integer) return String.format(integerFormat, item);
        return item.toString();
    }

    // ---------------------------------------------------------------- 测量

    private void computeItemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        itemHeight = (int) (fm.descent - fm.ascent + lineSpacing);
        if (itemHeight <= 0) itemHeight = 1;
        scrollOffsetY = selectedItemPosition * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        for (Object item : dataItems) {
            maxTextWidth = Math.max(maxTextWidth, paint.measureText(formatItem(item)));
        }
        if (unitText != null) maxTextWidth += unitTextMarginStart + unitPaint.measureText(unitText);
        int wantWidth = (int) (maxTextWidth + textBoundaryMargin * 2) + getPaddingLeft() + getPaddingRight();
        int wantHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    // ---------------------------------------------------------------- 绘制

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2f;
        float selTop = centerY - itemHeight / 2f;
        float selBottom = centerY + itemHeight / 2f;

        if (drawSelectedRect) {
            float l = selectedRectLeftRadius;
            float r = selectedRectRightRadius;
            rect.set(left, selTop, right, selBottom);
            path.reset();
            path.addRoundRect(rect, new float[]{l, l, r, r, r, r, l, l}, Path.Direction.CW);
            canvas.drawPath(path, selectedRectPaint);
        }

        if (!dataItems.isEmpty()) {
            float radius = (bottom - top) / 2f;
            int centerIndex = Math.round(scrollOffsetY / itemHeight);
            int half = visibleItems / 2 + 1;
            canvas.save();
            canvas.clipRect(left, top, right, bottom);
            for (int i = centerIndex - half; i <= centerIndex + half; i++) {
                int dataIndex = i;
                if (cyclic) {
                    dataIndex = ((i % dataItems.size()) + dataItems.size()) % dataItems.size();
                } else if (i < 0 || i >= dataItems.size()) {
                    continue;
                }
                float distance = i * itemHeight - scrollOffsetY;
                drawItem(canvas, formatItem(dataItems.get(dataIndex)), centerY, distance, radius, left, right);
            }
            canvas.restore();
        }

        if (showDivider) {
            float dl = left;
            float dr = right;
            if (dividerType == DIVIDER_TYPE_WRAP) {
                float w = 0;
                for (Object item : dataItems) w = Math.max(w, paint.measureText(formatItem(item)));
                dl = (left + right) / 2f - w / 2f - dividerPaddingForWrap;
                dr = (left + right) / 2f + w / 2f + dividerPaddingForWrap;
            }
            canvas.drawLine(dl, selTop, dr, selTop, dividerPaint);
            canvas.drawLine(dl, selBottom, dr, selBottom, dividerPaint);
        }
    }

    private void drawItem(Canvas canvas, String text, float centerY, float distance, float radius,
                          int left, int right) {
        float itemCenterY = centerY + distance;
        float scaleY = 1f;
        int alpha = 255;
        if (curved) {
            // 项离中心越远，越像转到圆柱背面：位置按正弦压缩，高度按余弦压扁
            double angle = distance / radius;
            if (Math.abs(angle) >= Math.PI / 2) return;
            itemCenterY = centerY + (float) (radius * Math.sin(angle));
            scaleY = (float) Math.cos(angle);
            alpha = (int) (255 * scaleY);
        }
        boolean selected = Math.abs(distance) < itemHeight / 2f;
        paint.setColor(selected ? selectedItemTextColor : normalItemTextColor);
        paint.setAlpha(Math.min(alpha, Color.alpha(paint.getColor())));

        float available = right - left - textBoundaryMargin * 2;
        float unitWidth = (selected && unitText != null) ? unitTextMarginStart + unitPaint.measureText(unitText) : 0f;
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(text);
        if (autoFitTextSize && textWidth + unitWidth > available && textWidth > 0) {
            paint.setTextSize(textSize * (available - unitWidth) / textWidth);
            textWidth = paint.measureText(text);
        }
        float x;
        if (textAlign == TEXT_ALIGN_LEFT) {
            x = left + textBoundaryMargin;
        } else if (textAlign == TEXT_ALIGN_RIGHT) {
            x = right - textBoundaryMargin - textWidth - unitWidth;
        } else {
            x = (left + right) / 2f - textWidth / 2f;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = itemCenterY - (fm.ascent + fm.descent) / 2f;

        canvas.save();
        canvas.scale(1f, scaleY, x, itemCenterY);
        canvas.drawText(text, x, baseline, paint);
        if (selected && unitText != null) {
            canvas.drawText(unitText, x + textWidth + unitTextMarginStart, baseline, unitPaint);
        }
        canvas.restore();
        paint.setTextSize(textSize);
    }

    // ---------------------------------------------------------------- 滚动

    private float minOffset() {
        return cyclic ? -Float.MAX_VALUE / 2 : 0f;
    }

    private float maxOffset() {
        return cyclic ? Float.MAX_VALUE / 2 : Math.max(0, dataItems.size() - 1) * itemHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || dataItems.isEmpty()) return super.onTouchEvent(event);
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    scrollOffsetY = Math.max(minOffset(), Math.min(maxOffset(), scrollOffsetY - dy));
                    invalidate();
                }
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, (int) scrollOffsetY, 0, -velocity, 0, 0,
                                cyclic ? Integer.MIN_VALUE / 2 : 0,
                                cyclic ? Integer.MAX_VALUE / 2 : (int) maxOffset());
                        // 惯性结束后由 computeScroll 对齐到整项
                        postInvalidateOnAnimation();
                    } else {
                        snapToNearest();
                    }
                } else {
                    // 点击上下的项，滚到被点的那一项
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    int steps = Math.round((event.getY() - centerY) / itemHeight);
                    if (steps != 0) {
                        float target = Math.max(minOffset(), Math.min(maxOffset(), Math.round(scrollOffsetY / itemHeight + steps) * (float) itemHeight));
                        scroller.startScroll(0, (int) scrollOffsetY, 0, (int) (target - scrollOffsetY), 250);
                        postInvalidateOnAnimation();
                    } else {
                        snapToNearest();
                        performClick();
                    }
                }
                recycleVelocityTracker();
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                snapToNearest();
                recycleVelocityTracker();
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void snapToNearest() {
        int target = Math.round(scrollOffsetY / itemHeight) * itemHeight;
        if (target != (int) scrollOffsetY) {
            scroller.startScroll(0, (int) scrollOffsetY, 0, target - (int) scrollOffsetY, 200);
            postInvalidateOnAnimation();
        } else {
            scrollOffsetY = target;
            onScrollStopped();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffsetY = scroller.getCurrY();
            postInvalidateOnAnimation();
            if (scroller.isFinished()) snapToNearest();
        }
    }

    private void onScrollStopped() {
        if (dataItems.isEmpty()) return;
        int index = Math.round(scrollOffsetY / itemHeight);
        int position = ((index % dataItems.size()) + dataItems.size()) % dataItems.size();
        if (!cyclic) position = clampPosition(index);
        invalidate();
        if (position != selectedItemPosition) {
            selectedItemPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, dataItems.get(position), position);
            }
        }
    }
}
