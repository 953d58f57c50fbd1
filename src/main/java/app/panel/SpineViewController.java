package app.panel;

import androidx.annotation.NonNull;

public interface SpineViewController {
    /**
     * poseId is marked NonNull, so callers must not pass null.
     */
    void setCurrentSkin(@NonNull String poseId);
    void reloadSpine();
}
