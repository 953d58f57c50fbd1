// Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry serves. Model SDK:
// a plain stand-in with no model and no inference, holding only what the app calls.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public class BitmapImageBuilder {
    private final Bitmap bitmap;

    public BitmapImageBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public MPImage build() {
        return new MPImage(bitmap);
    }
}
