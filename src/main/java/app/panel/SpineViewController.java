package app.panel;

import nullness.NonNull2;

public interface SpineViewController {
    /**
     * poseId is marked NonNull2, so callers must not pass null.
     */
    void setCurrentSkin(@NonNull2 String poseId);
    void reloadSpine();
}
