// Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry serves. Model SDK:
// a plain stand-in with no model and no inference, holding only what the app calls.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

/** An image handed to a task. */
public class MPImage {
    private final Bitmap bitmap;

    MPImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
