/*
 * Runs MediaPipe's pose landmarker on CameraX frames in live-stream mode and reports the first
 * detected pose to a listener as a fixed set of landmark beans. setup must succeed before detect
 * does anything, and close releases the model. detect turns each frame into an upright, optionally
 * mirrored bitmap and submits it asynchronously. The result arrives later through the result
 * listener in handleResult, which maps selected landmark indexes to types. Three counters only
 * slow down logging to the first event and every 60th.
 */
package app.sport.pose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.SystemClock
import android.util.Log

import androidx.camera.core.ImageProxy

import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarker
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
import com.solnevik.bodiihealth.beans.SportLandmarkBean
import com.solnevik.bodiihealth.beans.SportPoseLandmarkType

class MediaPipePoseDetector(
    private val context: Context,
    private val listener: Listener,
) {
    /**
     * Stays null until setup succeeds and again after close; detect drops frames while it is null.
     */
    private var landmarker: PoseLandmarker? = null
    private var frameCount = 0
    private var emptyResultCount = 0
    private var detectionCount = 0

    interface Listener {
        fun onPoseDetected(
            landmarkList: List<SportLandmarkBean>,
            imageWidth: Int,
            imageHeight: Int,
        )

        fun onNoPose()

        fun onError(message: String)
    }

    fun setup() {
        try {
            log("setup start, model=$MODEL_ASSET_PATH")
            val baseOptions =
                BaseOptions.builder()
                    .setDelegate(Delegate.CPU)
                    .setModelAssetPath(MODEL_ASSET_PATH)
                    .build()
            // LIVE_STREAM mode needs a result listener and timestamps that increase from call to
            // call. The 0.55 thresholds apply to detection, presence and tracking.
            val options =
                PoseLandmarker.PoseLandmarkerOptions.builder()
                    .setBaseOptions(baseOptions)
                    .setMinPoseDetectionConfidence(0.55f)
                    .setMinTrackingConfidence(0.55f)
                    .setMinPosePresenceConfidence(0.55f)
                    .setRunningMode(RunningMode.LIVE_STREAM)
                    .setResultListener { result, image -> handleResult(result, image.width, image.height) }
                    .setErrorListener { error ->
                        log("runtime error: ${error.message ?: error.javaClass.name}")
                        listener.onError(error.message ?: "姿态模型运行异常")
                    }
                    .build()
            landmarker = PoseLandmarker.createFromOptions(context, options)
            log("setup success")
        } catch (error: Throwable) {
            Log.e(TAG, "setup failed: ${error.message}", error)
            log("setup failed: ${error.message ?: error.javaClass.name}")
            error.printStackTrace(System.err)
            listener.onError("姿态模型初始化失败，请确认 assets/$MODEL_ASSET_PATH 已存在")
        }
    }

    fun close() {
        landmarker?.close()
        landmarker = null
    }

    fun detect(
        imageProxy: ImageProxy,
        mirrorOutput: Boolean,
    ) {
        // Reads the field once, so the rest of the method uses the same instance.
        val currentLandmarker = landmarker
        if (currentLandmarker == null) {
            log("detect skipped, landmarker is null")
            // The frame is still closed, because CameraX holds back the next analysis frame until
            // the current one is closed.
            imageProxy.close()
            return
        }

        frameCount++
        if (frameCount == 1 || frameCount % 60 == 0) {
            log("detect frame=$frameCount, size=${imageProxy.width}x${imageProxy.height}, rotation=${imageProxy.imageInfo.rotationDegrees}")
        }

        // uptimeMillis never goes backwards, which meets the rising-timestamp rule of live-stream
        // mode.
        val timestampMs = SystemClock.uptimeMillis()
        val sourceBitmap = Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888)
        // Plane 0 is copied as ARGB_8888, so the analyzer must deliver RGBA_8888 frames. use
        // closes the proxy right after the copy, and the bitmap keeps the pixels.
        imageProxy.use {
            sourceBitmap.copyPixelsFromBuffer(imageProxy.planes[0].buffer)
        }

        val bitmap =
            Matrix().run {
                // Rotation is applied before the mirror, so the flip acts on the upright image.
                // createBitmap moves the transformed bounds back to the origin, so at 90 or 270
                // degrees width and height swap.
                postRotate(imageProxy.imageInfo.rotationDegrees.toFloat())
                if (mirrorOutput) {
                    postScale(
                        -1f,
                        1f,
                        sourceBitmap.width.toFloat(),
                        sourceBitmap.height.toFloat(),
                    )
                }
                Bitmap.createBitmap(
                    sourceBitmap,
                    0,
                    0,
                    sourceBitmap.width,
                    sourceBitmap.height,
                    this,
                    true,
                )
            }

        // Returns at once; landmarks come back through handleResult.
        currentLandmarker.detectAsync(BitmapImageBuilder(bitmap).build(), timestampMs)
    }

    /**
     * Only the first pose is used; an empty result calls onNoPose instead of onPoseDetected.
     */
    private fun handleResult(
        result: PoseLandmarkerResult,
        sourceWidth: Int,
        sourceHeight: Int,
    ) {
        val firstPose = result.landmarks().firstOrNull()
        if (firstPose.isNullOrEmpty()) {
            emptyResultCount++
            if (emptyResultCount == 1 || emptyResultCount % 60 == 0) {
                log("result empty count=$emptyResultCount")
            }
            listener.onNoPose()
            return
        }

        detectionCount++
        if (detectionCount == 1 || detectionCount % 60 == 0) {
            log("result detected count=$detectionCount, landmarks=${firstPose.size}")
        }

        // Walks the index map in its insertion order and skips any index past the end of the pose.
        // A visibility that is absent becomes 0.
        val landmarkList =
            landmarkIndexMap.mapNotNull { (type, index) ->
                val landmark = firstPose.getOrNull(index) ?: return@mapNotNull null
                SportLandmarkBean(
                    type = type,
                    x = landmark.x(),
                    y = landmark.y(),
                    z = landmark.z(),
                    visibility = landmark.visibility().orElse(0f),
                )
            }
        listener.onPoseDetected(
            landmarkList = landmarkList,
            imageWidth = sourceWidth,
            imageHeight = sourceHeight,
        )
    }

    /**
     * Writes to standard error with a fixed prefix; only the setup failure also goes through
     * Log.e.
     */
    private fun log(message: String) {
        System.err.println("MediaPipePoseDetector: $message")
    }

    companion object {
        private const val TAG = "MediaPipePoseDetector"
        private const val MODEL_ASSET_PATH = "pose_landmarker_lite.task"
        /**
         * Picks 13 of the 33 points in MediaPipe's pose model; the numbers are positions in its
         * landmark list.
         */
        private val landmarkIndexMap =
            linkedMapOf(
                SportPoseLandmarkType.NOSE to 0,
                SportPoseLandmarkType.LEFT_SHOULDER to 11,
                SportPoseLandmarkType.RIGHT_SHOULDER to 12,
                SportPoseLandmarkType.LEFT_ELBOW to 13,
                SportPoseLandmarkType.RIGHT_ELBOW to 14,
                SportPoseLandmarkType.LEFT_WRIST to 15,
                SportPoseLandmarkType.RIGHT_WRIST to 16,
                SportPoseLandmarkType.LEFT_HIP to 23,
                SportPoseLandmarkType.RIGHT_HIP to 24,
                SportPoseLandmarkType.LEFT_KNEE to 25,
                SportPoseLandmarkType.RIGHT_KNEE to 26,
                SportPoseLandmarkType.LEFT_ANKLE to 27,
                SportPoseLandmarkType.RIGHT_ANKLE to 28,
            )
    }
}
