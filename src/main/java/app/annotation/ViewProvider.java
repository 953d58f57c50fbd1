package app.annotation;

import android.view.View;

import app.nullness.Nullable2;

/**
 *  提供 view
 */
public interface ViewProvider {

    /**
     * May return null, so callers must check before using the view.
     */
    @Nullable2
    View getView();
}
