// Stand-in for spine-android (com.esotericsoftware.spine:spine-android), which no registry serves.
// Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import com.esotericsoftware.spine.android.bounds.BoundsProvider;

import java.io.File;

/**
 * A view that would load a skeleton and draw it every frame. With no Spine runtime here nothing is
 * loaded or drawn: the view stays empty and its controller stays uninitialized.
 */
public class SpineView extends View implements Choreographer.FrameCallback {
    private SpineController controller;
    private BoundsProvider boundsProvider;
    private boolean rendering = true;

    public SpineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpineController getController() {
        return controller;
    }

    public void setController(SpineController controller) {
        this.controller = controller;
    }

    /** Loads the atlas and skeleton from the app's assets: nothing to load them with here. */
    public void loadFromAsset(String atlasFileName, String skeletonFileName) {
    }

    /** Loads the atlas and skeleton from files: nothing to load them with here. */
    public void loadFromFile(File atlasFile, File skeletonFile) {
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
