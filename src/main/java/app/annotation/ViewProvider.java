/*
 * Interface for objects that hand out a View; getView may return null, so callers must check.
 */
package app.annotation;

import android.view.View;

import androidx.annotation.Nullable;

/**
 *  提供 view
 */
public interface ViewProvider {

    @Nullable
    View getView();
}
