// Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry serves. Model SDK:
// a plain stand-in with no model and no inference, holding only what the app calls.
package com.google.mediapipe.tasks.core;

/** Where a model would run. */
public enum Delegate {
    /**
     * MediaPipe also offers GPU.
     */
    CPU
}
