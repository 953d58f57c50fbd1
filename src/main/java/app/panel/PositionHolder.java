package app.panel;

import android.widget.FrameLayout;

import com.solnevik.bodiihealth.beans.resp.Furniture;
import com.solnevik.bodiihealth.beans.resp.Position;

import nullness.NonNull2;
import nullness.Nullable2;

/**
 * Every holder also receives the RoomStateListener callbacks.
 */
public interface PositionHolder extends RoomStateListener {

    /**
     * Both getters may return null; getLocationParams must not.
     */
    @Nullable2
    Position getPosition();
    @Nullable2
    Furniture getInstallGoods();
    @NonNull2
    FrameLayout.LayoutParams getLocationParams();
}
