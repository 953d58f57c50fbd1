// Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry serves. Model SDK:
// a plain stand-in with no model and no inference, holding only what the app calls.
package com.google.mediapipe.tasks.vision.poselandmarker;

import android.content.Context;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.core.OutputHandler;
import com.google.mediapipe.tasks.vision.core.RunningMode;

/**
 * Finds pose landmarks in images. There is no MediaPipe runtime here to load a model with, so
 * createFromOptions always fails and no landmarker is ever made.
 */
public class PoseLandmarker {
    private PoseLandmarker() {
    }

    public static PoseLandmarker createFromOptions(Context context, PoseLandmarkerOptions options) {
        throw new IllegalStateException("No MediaPipe runtime in this build: cannot load "
                + options.baseOptions.modelAssetPath());
    }

    /** Queues an image; its result would go to the options' result listener. */
    public void detectAsync(MPImage image, long timestampMs) {
    }

    public void close() {
    }

    public static class PoseLandmarkerOptions {
        private final BaseOptions baseOptions;

        private PoseLandmarkerOptions(Builder builder) {
            this.baseOptions = builder.baseOptions;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private BaseOptions baseOptions;
            private RunningMode runningMode;
            private Float minPoseDetectionConfidence;
            private Float minPosePresenceConfidence;
            private Float minTrackingConfidence;
            private OutputHandler.ResultListener<PoseLandmarkerResult, MPImage> resultListener;
            private ErrorListener errorListener;

            public Builder setBaseOptions(BaseOptions baseOptions) {
                this.baseOptions = baseOptions;
                return this;
            }

            public Builder setRunningMode(RunningMode runningMode) {
                this.runningMode = runningMode;
                return this;
            }

            public Builder setMinPoseDetectionConfidence(Float minPoseDetectionConfidence) {
                this.minPoseDetectionConfidence = minPoseDetectionConfidence;
                return this;
            }

            public Builder setMinPosePresenceConfidence(Float minPosePresenceConfidence) {
                this.minPosePresenceConfidence = minPosePresenceConfidence;
                return this;
            }

            public Builder setMinTrackingConfidence(Float minTrackingConfidence) {
                this.minTrackingConfidence = minTrackingConfidence;
                return this;
            }

            public Builder setResultListener(
                    OutputHandler.ResultListener<PoseLandmarkerResult, MPImage> resultListener) {
                this.resultListener = resultListener;
                return this;
            }

            public Builder setErrorListener(ErrorListener errorListener) {
                this.errorListener = errorListener;
                return this;
            }

            /**
             * Keeps only the base options: running mode, confidence thresholds and listeners are
             * dropped and nothing is checked, while MediaPipe's builder rejects live-stream mode
             * without a result listener.
             */
            public PoseLandmarkerOptions build() {
                return new PoseLandmarkerOptions(this);
            }
        }
    }
}
