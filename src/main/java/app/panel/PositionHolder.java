/*
 * A room-state listener that also exposes its placed position, its installed furniture and the
 * frame layout parameters used to place it.
 */
package app.panel;

import android.widget.FrameLayout;

import com.solnevik.bodiihealth.beans.resp.Furniture;
import com.solnevik.bodiihealth.beans.resp.Position;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PositionHolder extends RoomStateListener {

    @Nullable
    Position getPosition();
    @Nullable
    Furniture getInstallGoods();
    /**
     * Declared non-null, so implementations must always supply layout parameters, unlike position
     * and furniture.
     */
    @NonNull
    FrameLayout.LayoutParams getLocationParams();
}
