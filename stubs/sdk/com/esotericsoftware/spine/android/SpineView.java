// Stand-in for spine-android (com.esotericsoftware.spine:spine-android), which no registry serves.
// Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import com.esotericsoftware.spine.android.bounds.BoundsProvider;

import java.io.File;

/**
 * A view that loads a skeleton and would draw it every frame. The stand-in draws nothing; a skeleton
 * it can read from files (see AndroidSkeletonDrawable.fromFile) is handed to its controller, whose
 * animation state then runs; assets are not read, so a view loaded from them stays uninitialized.
 */
public class SpineView extends View implements Choreographer.FrameCallback {
    private SpineController controller;
    private BoundsProvider boundsProvider;
    private boolean rendering = true;

    public SpineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing here, unlike spine-android, where each frame advances the animation state and
     * redraws the view.
     */
    public SpineController getController() {
        return controller;
    }

    public void setController(SpineController controller) {
        this.controller = controller;
    }

    /** Loads the atlas and skeleton from the app's assets: nothing to load them with here. */
    public void loadFromAsset(String atlasFileName, String skeletonFileName) {
    }

    /** Loads the atlas and skeleton from files, then (a main-loop pass later) initializes the controller with them. */
    public void loadFromFile(File atlasFile, File skeletonFile) {
        AndroidSkeletonDrawable drawable = AndroidSkeletonDrawable.fromFile(atlasFile, skeletonFile);
        if (drawable == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (controller != null) controller.initialize(drawable);
        });
    }

    public void setBoundsProvider(BoundsProvider boundsProvider) {
        this.boundsProvider = boundsProvider;
    }

    public void setRendering(boolean rendering) {
        this.rendering = rendering;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
    }
}
