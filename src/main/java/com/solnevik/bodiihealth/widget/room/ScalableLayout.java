/*
 * Holds one shared zoom state (scale, translation and pivot) and pushes it onto every child
 * through applyState. Every path ends there: pinches through ScaleGestureDetector, one-finger
 * drags limited by clampTranslation, timed moves through animateTo, direct calls and re-layout.
 * Touches go to the children until a second finger lands, or until a drag starts on a zoomed room;
 * from then on this layout handles the gesture itself. Pinches keep the scale between MIN_SCALE
 * and MAX_SCALE, while IP detail zooms to IP_DETAIL_SCALE. RoomStateListener calls, including
 * scale changes, are passed on to every child that also implements that interface.
 */
package com.solnevik.bodiihealth.widget.room;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.solnevik.bodiihealth.R;

import app.panel.RoomStateListener;

/**
 * 房间缩放层：双指缩放、单指拖动房间；缩放和平移作用在子 View 上（围绕 pivot），
 * 缩放变化时通知实现了 RoomStateListener 的子 View。
 * 查看 IP 详情时围绕 pivot 放大到 1.5 倍，关闭时还原；房间状态同时转发给子 View。
 */
public class ScalableLayout extends FrameLayout implements RoomStateListener {

    /** 查看 IP 详情时的放大倍数 */
    private static final float IP_DETAIL_SCALE = 1.5f;
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 2f;
    private static final long ANIM_DURATION = 300L;

    /**
     * Current scale and translation, shared by all children. Only applyState writes these fields.
     */
    private float scaleFactor = 1f;
    private float translateX = 0f;
    private float translateY = 0f;
    private float pivotXVal = 0f;
    private float pivotYVal = 0f;
    /**
     * While this is false, the pivot is the centre of the layout, recomputed from the current size
     * on every read.
     */
    private boolean hasCustomPivot = false;
    private boolean touchEnabled = true;

    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    /**
     * lastX and lastY hold the previous pointer position, used for drag deltas. downX and downY
     * hold the press point, used for the touch-slop test.
     */
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * The latest animateTo run. cancelAnimation stops it before a new run starts or a direct
     * update is applied.
     */
    private ValueAnimator animator;
    /**
     * The click-guide child added by showIpGuide. It is removed on the next press, or when IP
     * detail opens.
     */
    private View ipGuideView;

    public ScalableLayout(@NonNull Context context) {
        this(context, null);
    }

    public ScalableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                // Multiplies the current scale by the gesture's step ratio, then clamps it. For
                // example, scale 1.8 with a 1.25x step gives 2.25, which is held to 2. Translation
                // is left unchanged here, so ACTION_UP clamps it later.
                float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scaleFactor * detector.getScaleFactor()));
                applyState(scale, translateX, translateY);
                return true;
            }
        });
    }

    // ---------------------------------------------------------------- 状态

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public float getPivotXVal() {
        return hasCustomPivot ? pivotXVal : getWidth() / 2f;
    }

    public float getPivotYVal() {
        return hasCustomPivot ? pivotYVal : getHeight() / 2f;
    }

    public boolean getHasCustomPivot() {
        return hasCustomPivot;
    }

    /** 设置缩放中心（本布局坐标），不改变缩放和平移 */
    public void setPivot(float x, float y) {
        hasCustomPivot = true;
        pivotXVal = x;
        pivotYVal = y;
        // Re-applies the same scale so the children pick up the new pivot at once. At scale 1 with
        // no translation, this moves nothing visible.
        applyState(scaleFactor, translateX, translateY);
    }

    /** 直接设置缩放和平移 */
    public void updateState(float scale, float dx, float dy) {
        // Stops a running animateTo first; otherwise its next frame would overwrite these values.
        cancelAnimation();
        applyState(scale, dx, dy);
    }

    /** 动画还原缩放和平移，缩放中心回到布局中心 */
    public void resetRoomPivot() {
        // The pivot returns to the centre only in the final frame. At that point scale is 1 and
        // translation is 0, so switching the pivot shifts nothing on screen. If the run is
        // cancelled, the custom pivot stays.
        animateTo(1f, 0f, 0f, () -> {
            hasCustomPivot = false;
            applyState(scaleFactor, translateX, translateY);
        });
    }

    /** 立即还原缩放和平移 */
    public void resetPos() {
        cancelAnimation();
        applyState(1f, 0f, 0f);
    }

    /**
     * 在 IP 位置显示点击引导（本布局坐标），点击房间后移除
     */
    public void showIpGuide(int topMargin, int leftMargin) {
        if (ipGuideView != null) removeView(ipGuideView);
        int size = getResources().getDimensionPixelSize(R.dimen.dp_76);
        LottieAnimationView guide = new LottieAnimationView(getContext());
        guide.setAnimation(R.raw.body_guide_click);
        guide.setRepeatCount(LottieDrawable.INFINITE);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.START);
        // The margins put the centre of the guide on the given point. With size 200 px and
        // topMargin 500, the top edge lands at 400.
        lp.topMargin = topMargin - size / 2;
        lp.leftMargin = leftMargin - size / 2;
        // As a child, the guide is scaled and translated along with the room once the layout pass
        // this triggers re-applies the state in onLayout.
        addView(guide, lp);
        guide.playAnimation();
        ipGuideView = guide;
    }

    private void hideIpGuide() {
        if (ipGuideView != null) {
            removeView(ipGuideView);
            ipGuideView = null;
        }
    }

    private void applyState(float scale, float dx, float dy) {
        // Computed before the fields change, so listeners hear only real scale changes, not pan or
        // pivot updates.
        boolean scaleChanged = scale != scaleFactor;
        scaleFactor = scale;
        translateX = dx;
        translateY = dy;
        float px = getPivotXVal();
        float py = getPivotYVal();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child pivots are in each child's own coordinates, so the shared pivot is shifted by
            // the child's offset. For example, pivot 540 with a child left of 100 gives 440. This
            // way all children zoom about the same point of this layout.
            child.setPivotX(px - child.getLeft());
            child.setPivotY(py - child.getTop());
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(dx);
            child.setTranslationY(dy);
        }
        if (scaleChanged) onParentScaleChanged(scale);
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(float scale, float dx, float dy, @Nullable Runnable onEnd) {
        cancelAnimation();
        final float startScale = scaleFactor;
        final float startX = translateX;
        final float startY = translateY;
        // Animates a fraction from 0 to 1 and interpolates each value from its start. Going from
        // scale 1 to 1.5, fraction 0.5 gives 1.25.
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(ANIM_DURATION);
        va.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            applyState(startScale + (scale - startScale) * t, startX + (dx - startX) * t, startY + (dy - startY) * t);
            // onEnd runs from the last update, where the fraction reaches 1. A cancelled animation
            // never gets there.
            if (t >= 1f && onEnd != null) onEnd.run();
        });
        animator = va;
        va.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 子 View 位置变了，pivot 要按新位置换算
        applyState(scaleFactor, translateX, translateY);
    }

    // ---------------------------------------------------------------- 手势

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs before the touchEnabled check, so any press removes the guide even while gestures
        // are turned off.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) hideIpGuide();
        if (!touchEnabled) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                // The detector is fed the press here because onTouchEvent does not see it while a
                // child handles the touch. Returning false lets the children still receive the
                // press.
                scaleDetector.onTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 第二根手指按下即开始缩放，拦截下来自己处理
                scaleDetector.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag is taken over only when zoomed, since at scale 1 there is nothing to pan
                // and moves stay with the children. lastX still holds the press point, so the
                // first drag step covers the distance moved before interception.
                if (scaleFactor > MIN_SCALE
                        && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With touch turned off, default View handling applies and the detector is not fed.
        if (!touchEnabled) return super.onTouchEvent(ev);
        scaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The room pans only with one finger and no pinch in progress, so a pinch never
                // moves the room through this branch.
                if (!scaleDetector.isInProgress() && ev.getPointerCount() == 1) {
                    if (!dragging && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        float[] clamped = clampTranslation(translateX + ev.getX() - lastX, translateY + ev.getY() - lastY);
                        applyState(scaleFactor, clamped[0], clamped[1]);
                    }
                }
                // Updated even when not dragging, so a drag starts from the latest point without a
                // jump.
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起一指后以剩下那只手指的位置继续拖动
                int remaining = ev.getActionIndex() == 0 ? 1 : 0;
                // With two fingers, the remaining pointer is index 1 if index 0 went up, and index
                // 0 otherwise. Resetting lastX from it avoids a jump from the lifted finger's
                // position.
                lastX = ev.getX(remaining);
                lastY = ev.getY(remaining);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Clamps again on release, because pinching down does not clamp. A room panned to
                // 500 at scale 2 and then pinched to 1 snaps back to 0 here.
                float[] clamped = clampTranslation(translateX, translateY);
                applyState(scaleFactor, clamped[0], clamped[1]);
                return true;
            default:
                return true;
        }
    }

    /** 平移限制在放大后多出来的范围内，房间不被拖出屏幕 */
    private float[] clampTranslation(float dx, float dy) {
        float px = getPivotXVal();
        float py = getPivotYVal();
        float s = scaleFactor;
        // 缩放后内容左右边界：px - px*s + dx ... px + (w-px)*s + dx，需覆盖 0..w
        float minX = getWidth() - px - (getWidth() - px) * s;
        float maxX = px * s - px;
        float minY = getHeight() - py - (getHeight() - py) * s;
        float maxY = py * s - py;
        return new float[]{Math.max(minX, Math.min(maxX, dx)), Math.max(minY, Math.min(maxY, dy))};
    }

    // ---------------------------------------------------------------- 房间状态

    @Override
    public void updateCurrentState(int state) {
        // Each room-state call is passed on, in child order, to the children that implement
        // RoomStateListener. Other children are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RoomStateListener) ((RoomStateListener) child).updateCurrentState(state);
        }
    }

    @Override
    public void onParentScaleChanged(float scale) {
        // applyState calls this whenever the scale changes, including on every frame of a scale
        // animation.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RoomStateListener) ((RoomStateListener) child).onParentScaleChanged(scale);
        }
    }

    @Override
    public void openDecorationState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RoomStateListener) ((RoomStateListener) child).openDecorationState();
        }
    }

    @Override
    public void doneDecoration() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RoomStateListener) ((RoomStateListener) child).doneDecoration();
        }
    }

    @Override
    public void openIpDetailState() {
        hideIpGuide();
        // Zooms about the current pivot and drops any pan. The children switch state immediately
        // rather than after the animation.
        animateTo(IP_DETAIL_SCALE, 0f, 0f, null);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RoomStateListener) ((RoomStateListener) child).openIpDetailState();
        }
    }

    @Override
    public void closeIpDetail() {
        // Returns to scale 1 with no pan. Unlike resetRoomPivot, it keeps a custom pivot.
        animateTo(1f, 0f, 0f, null);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RoomStateListener) ((RoomStateListener) child).closeIpDetail();
        }
    }

    @Override
    public void updateEmoValue(int emoValue) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RoomStateListener) ((RoomStateListener) child).updateEmoValue(emoValue);
        }
    }

    @Override
    public void updateEnvValue(int envValue) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RoomStateListener) ((RoomStateListener) child).updateEnvValue(envValue);
        }
    }
}
