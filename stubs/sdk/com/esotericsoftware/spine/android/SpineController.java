// Stand-in for spine-android (com.esotericsoftware.spine:spine-android), which no registry serves.
// Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine.android;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.android.utils.SpineControllerBeforePaintCallback;
import com.esotericsoftware.spine.android.utils.SpineControllerCallback;

/**
 * Controls what a SpineView plays once its skeleton is loaded. Until the view hands it a loaded
 * skeleton (initialize) isInitialized() is false and the getters give null. The stand-in draws
 * nothing, so the before-paint callback is never run.
 */
public class SpineController {
    private final SpineControllerCallback onInitialized;
    private SpineControllerBeforePaintCallback onBeforePaint;
    private AndroidSkeletonDrawable drawable;

    public SpineController(SpineControllerCallback onInitialized) {
        this.onInitialized = onInitialized;
    }

    /** Takes the loaded skeleton and runs the onInitialized callback. */
    public void initialize(AndroidSkeletonDrawable drawable) {
        this.drawable = drawable;
        if (onInitialized != null) onInitialized.execute(this);
    }

    public boolean isInitialized() {
        return drawable != null;
    }

    public AndroidSkeletonDrawable getDrawable() {
        return drawable;
    }

    public Skeleton getSkeleton() {
        return drawable == null ? null : drawable.getSkeleton();
    }

    public AnimationState getAnimationState() {
        return drawable == null ? null : drawable.getAnimationState();
    }

    public static class Builder {
        private final SpineControllerCallback onInitialized;
        private SpineControllerBeforePaintCallback onBeforePaint;

        public Builder(SpineControllerCallback onInitialized) {
            this.onInitialized = onInitialized;
        }

        /** Run on every frame before the skeleton is drawn. */
        public Builder setOnBeforePaint(SpineControllerBeforePaintCallback onBeforePaint) {
            this.onBeforePaint = onBeforePaint;
            return this;
        }

        public SpineController build() {
            SpineController controller = new SpineController(onInitialized);
            controller.onBeforePaint = onBeforePaint;
            return controller;
        }
    }
}
