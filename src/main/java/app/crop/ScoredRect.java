package app.crop;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import android.util.Size;

/**
 * Wraps a {@link RectF} containing a bounding rectangle and an int score. A helper class for
 * {@link CropCandidates}.
 *
 * @see CropCandidates
 */
public class ScoredRect implements Comparable<ScoredRect> {
    /**
     * Same value as the 1000 default that CropCandidates.create and aroundPoint pass in.
     */
    public static final int MAX_SCORE = 1000;

    public final RectF bounds;
    public final int score;

    /**
     * A rectangle object with higher score is considered as a better crop option than one with lower
     * score.
     */
    public ScoredRect(@NonNull RectF bounds, int score) {
        this.bounds = bounds;
        this.score = score;
    }

    /**
     * Returns a {@link ScoredRect} object that is intersected with the given {@code rect}. The new
     * object has the same score as this object.
     */
    @NonNull
    public ScoredRect intersect(@NonNull RectF rect) {
        RectF newBounds = new RectF();
        // When the two rectangles don't overlap, the result has left > right or top > bottom, and
        // no emptiness check is made.
        newBounds.set(
            Math.max(rect.left, bounds.left),
            Math.max(rect.top, bounds.top),
            Math.min(rect.right, bounds.right),
            Math.min(rect.bottom, bounds.bottom));
        return new ScoredRect(newBounds, score);
    }

    /**
     * Clip the rectangle to the boundary of the given {@code size}. The new object has the same
     * score as this object.
     */
    @NonNull
    public ScoredRect clipTo(@NonNull Size size) {
        return intersect(new RectF(0, 0, size.getWidth(), size.getHeight()));
    }

    // Higher scores sort first.
    @Override
    public int compareTo(@NonNull ScoredRect scoredRect) {
        // Equal scores compare as 0, so the stable Collections.sort in topN keeps their insertion
        // order.
        return -Integer.valueOf(score).compareTo(scoredRect.score);
    }

    /**
     * Returns a {@link ScoredRect} object that has the same score as this object and a rectangle
     * that is the bounding box of the four corners of the current rectangle after mapping them
     * with the given {@code rectMapper}.
     */
    @NonNull
    public ScoredRect transform(@NonNull RectMapper rectMapper) {
        // Starts inverted at the float extremes so the first includePoint replaces all four edges.
        RectF bounds = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        PointF pt = new PointF();
        // The mapped point is reused as the input for the next corner.
        pt.set(this.bounds.left, this.bounds.top);
        pt = rectMapper.mapPoint(pt);
        // The result is the bounding box of the mapped corners. If mapPoint rotates by 45°, a 2×2
        // square grows to about 2.83×2.83.
        includePoint(bounds, pt);
        pt.set(this.bounds.right, this.bounds.top);
        pt = rectMapper.mapPoint(pt);
        includePoint(bounds, pt);
        pt.set(this.bounds.right, this.bounds.bottom);
        pt = rectMapper.mapPoint(pt);
        includePoint(bounds, pt);
        pt.set(this.bounds.left, this.bounds.bottom);
        includePoint(bounds, rectMapper.mapPoint(pt));
        return new ScoredRect(bounds, score);
    }

    /**
     * Grows bounds in place until it contains pt. It uses no state of this object.
     */
    public final void includePoint(@NonNull RectF bounds, @NonNull PointF pt) {
        bounds.left = Math.min(bounds.left, pt.x);
        bounds.top = Math.min(bounds.top, pt.y);
        bounds.right = Math.max(bounds.right, pt.x);
        bounds.bottom = Math.max(bounds.bottom, pt.y);
    }
}
