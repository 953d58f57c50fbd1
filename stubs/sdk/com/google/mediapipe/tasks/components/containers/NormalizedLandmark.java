// Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry serves. Model SDK:
// a plain stand-in with no model and no inference, holding only what the app calls.
package com.google.mediapipe.tasks.components.containers;

import java.util.Optional;

/** A landmark with x and y as fractions of the image width and height. */
public class NormalizedLandmark {
    private final float x;
    private final float y;
    private final float z;
    private final Optional<Float> visibility;

    public NormalizedLandmark(float x, float y, float z, Optional<Float> visibility) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.visibility = visibility;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float z() {
        return z;
    }

    public Optional<Float> visibility() {
        return visibility;
    }
}
