// Stand-in for spine-android (com.esotericsoftware.spine:spine-android), which no registry serves.
// Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine.android;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.android.utils.SpineControllerBeforePaintCallback;
import com.esotericsoftware.spine.android.utils.SpineControllerCallback;

/**
 * Controls what a SpineView plays once its skeleton is loaded. The stand-in SpineView loads no
 * skeleton, so a controller stays uninitialized: isInitialized() is false, the getters give null
 * and the callbacks are never run.
 */
public class SpineController {
    private final SpineControllerCallback onInitialized;
    private SpineControllerBeforePaintCallback onBeforePaint;
    private AndroidSkeletonDrawable drawable;

    public SpineController(SpineControllerCallback onInitialized) {
        this.onInitialized = onInitialized;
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
