// Stand-in for spine-android (com.esotericsoftware.spine:spine-android), which no registry serves.
// Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine.android.utils;

import android.graphics.Canvas;

import com.esotericsoftware.spine.android.SpineController;

@FunctionalInterface
public interface SpineControllerBeforePaintCallback {
    void execute(SpineController controller, Canvas canvas);
}
