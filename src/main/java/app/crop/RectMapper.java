package app.crop;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * An interface for mapping a {@link RectF} to an object of type T and for mapping a {@link PointF}.
 *
 * <p>This is a helper class for {@link CropCandidates}.
 *
 * @see CropCandidates
 */
public interface RectMapper<T> {
    /**
     * Returns an object of type T from {@code rect} and {@code score}.
     */
    @NonNull
    T convert(@NonNull RectF rect, int score);

    /**
     * Maps a point to another coordinate space.
     */
    @NonNull
    PointF mapPoint(@NonNull PointF point);
}
