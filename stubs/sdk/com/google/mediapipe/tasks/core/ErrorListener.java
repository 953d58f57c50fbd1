// Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry serves. Model SDK:
// a plain stand-in with no model and no inference, holding only what the app calls.
package com.google.mediapipe.tasks.core;

/** Told an error a live-stream task meets while running. */
public interface ErrorListener {
    void onError(RuntimeException e);
}
