package app.crop;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.util.Size;

/**
 * Wraps a list of {@link ScoredRect ScoredRects} as crop candidates, which {@link #topN} sorts
 * from best to worst.
 */
public class CropCandidates {
    // MARGIN_RATIO is the size of the crop window around a focal point, relative to the image size.
    public static final float MARGIN_RATIO = 0.05f;
    // SCORE_RATIO is the scale factor to lower the score for crop window to be displayed
    @VisibleForTesting public static final float SCORE_RATIO = 0.1f;
    // EXPAND_FACTOR is the scale factor to expand the crop window to be displayed.
    public static final float EXPAND_FACTOR = 1.5f;

    /**
     * The list is stored as given, not copied, so topN's in-place sort also reorders the caller's
     * list.
     */
    @VisibleForTesting public final List<ScoredRect> candidates;
    public CropCandidates(@NonNull List<ScoredRect> candidates) {
        this.candidates = candidates;
    }

    @NonNull
    public static RectF rectAround(@NonNull PointF center, float w, float h) {
        // Center (100,50) with w 20 and h 10 gives (90,45,110,55).
        return new RectF(center.x - w / 2, center.y - h / 2, center.x + w / 2, center.y + h / 2);
    }

    /**
     * Static method to return the instance of {@link CropCandidates} that is used with {@link
     * RectF}.
     */
    @NonNull public static CropCandidates create(@NonNull Size size, @NonNull RectF initialCrop) {
        // 1000 equals ScoredRect.MAX_SCORE.
        return createScored(size, initialCrop, 1000);
    }

    @NonNull
    public static CropCandidates createScored(@NonNull Size size, @NonNull RectF initialCrop, int score) {
        return build(size, initialCrop, score, false);
    }

    @NonNull
    public static CropCandidates build(
            @NonNull Size size,
            @NonNull RectF initialCrop,
            int score,
            boolean expand) {
        List<ScoredRect> rects = new ArrayList<>();
        PointF center = new PointF(initialCrop.centerX(), initialCrop.centerY());
        float w = initialCrop.width();
        float h = initialCrop.height();

        // clipTo below builds new RectFs, so the caller's initialCrop object is not kept in the
        // result.
        rects.add(new ScoredRect(initialCrop, score));
        if (expand) {
            // Score 1000 becomes 100, and a 20×10 crop becomes 30×15 on the same center.
            rects.add(new ScoredRect(rectAround(center, w * EXPAND_FACTOR, h * EXPAND_FACTOR),
                Math.round(score * SCORE_RATIO))); // lower the score for crop window to be displayed
        }

        List<ScoredRect> clippedRects = new ArrayList<>();
        for (ScoredRect rect : rects) {
            // Clipping runs after expansion, so every candidate stays inside the image. Near an
            // edge it trims one side only, which moves the center.
            clippedRects.add(rect.clipTo(size));
        }
        return new CropCandidates(clippedRects);
    }

    /**
     * Static method to return the instance of {@link CropCandidates} that is used with {@link
     * PointF}.
     */
    @NonNull
    public static CropCandidates aroundPoint(@NonNull Size size, @NonNull PointF focalPoint) {
        return aroundPointScored(size, focalPoint, 1000);
    }

    @NonNull
    public static CropCandidates aroundPointScored(@NonNull Size size, @NonNull PointF focalPoint,
                                                   int score) {
        // A 1000×800 image gives a 50×40 window around the focal point.
        return build(size,
            rectAround(focalPoint, size.getWidth() * MARGIN_RATIO, size.getHeight() * MARGIN_RATIO),
            score, true);
    }

    /**
     * Returns at most the top n crop candidates as a list of type T.
     */
    @NonNull public <T> List<T> topN(int n, @NonNull RectMapper<T> rectMapper) {
        List<T> result = new ArrayList<>();

        // Sort the crop candidates by their score. ScoredRect is comparable and the bigger the score
        // is, the higher the rank.
        Collections.sort(candidates);

        // convert runs for every candidate, not only the first n.
        for (ScoredRect candidate : candidates) {
            result.add(rectMapper.convert(candidate.bounds, candidate.score));
        }
        // An n above the list size returns the whole list. A negative n makes subList throw.
        int l = Math.min(n, result.size());
        // subList returns a view backed by result.
        return result.subList(0, l);
    }

    @NonNull
    public CropCandidates transform(@NonNull RectMapper rectMapper) {
        // Keeps order and scores. Mapped rectangles are not clipped or sorted again.
        List<ScoredRect> result = new ArrayList<>();
        for (ScoredRect candidate : candidates) {
            result.add(candidate.transform(rectMapper));
        }
        return new CropCandidates(result);
    }
}
