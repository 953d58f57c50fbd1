/*
 * Drives additive Spine animation tracks from how far the phone is tilted. The accelerometer
 * callback maps the X and Y gravity components to targets in [-1, 1] and low-pass filters them
 * into smoothedX and smoothedY. The controller's before-paint hook reads those two values every
 * frame, zeroes small ones and writes the rest as alpha weights on the up, down, left and right
 * track entries. Those entries are created only after the skeleton loads; until then they stay
 * null and no weight is written. Sensor updates run only between onResume and onPause.
 */
package com.solnevik.bodiihealth.activity

import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.esotericsoftware.spine.android.SpineController
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.widget.room.MySpineView
import com.esotericsoftware.spine.Animation
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.android.bounds.SkinAndAnimationBounds

/**
 * 倾斜感应 + Spine 骨骼联动 Demo
 *
 * 功能：
 * 1. 使用加速度传感器获取手机倾斜程度
 * 2. 将倾斜数据归一化后，驱动 Spine 各方向动画的混合权重
 * 3. 多方向同时倾斜时，各方向动画叠加播放
 */
class SpineTiltDemoActivity : AppCompatActivity(), SensorEventListener {

    companion object {
        const val TAG = "SpineTiltDemo"
    }

    private lateinit var spineView: MySpineView
    private lateinit var statusText: TextView

    private lateinit var sensorManager: SensorManager

    // 当前归一化的倾斜方向估算值 [-1, 1]
    // 正值 = +方向 (up/right)，负值 = -方向 (down/left)
    @Volatile private var smoothedX: Float = 0f  // 左右方向
    @Volatile private var smoothedY: Float = 0f  // 上下方向

    // 各轨道的 TrackEntry 引用，用于混合权重控制
    private var trackUp: AnimationState.TrackEntry? = null
    /**
     * Each direction entry stays null until setupSkeleton runs, or for good if its animation is
     * missing, and applyTilt then skips that direction.
     */
    private var trackDown: AnimationState.TrackEntry? = null
    private var trackLeft: AnimationState.TrackEntry? = null
    private var trackRight: AnimationState.TrackEntry? = null
    private var trackWink: AnimationState.TrackEntry? = null
    private var trackSpare: AnimationState.TrackEntry? = null

    // 最小倾斜阈值，减少静止时传感器数据的噪音；约 5 度
    private val tiltThreshold = 0.087f // 单位加速归一化

    // 简单低通过滤平滑系数 (0~1，越大越敏感)
    private val smoothing = 0.15f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spine_tilt_demo)

        spineView = findViewById(R.id.spineView)
        statusText = findViewById(R.id.tvStatus)

        // 初始化 SensorManager
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager

        // Runs after the views are bound because initSpine uses spineView; sensorManager is also
        // set before onResume needs it.
        initSpine()
    }

    override fun onResume() {
        super.onResume()
        // 注册加速度传感器
        val accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // With no accelerometer, the smoothed values stay 0, so every direction weight stays 0 and
        // only idle and wink show.
        if (accel != null) {
            val success = sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_GAME)
            if (!success) {
                statusText.text = "设备支持加速度传感器,但是被关闭了"
            }
        } else {
            statusText.text = "设备不支持加速度传感器"
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with the registration in onResume, so each resume registers the
        // listener only once.
        sensorManager.unregisterListener(this)
    }

    // ───────────── SensorEventListener ─────────────

    override fun onSensorChanged(event: SensorEvent?) {
        // A null event also returns here, since a null type never equals the accelerometer
        // constant.
        if (event?.sensor?.type != Sensor.TYPE_ACCELEROMETER) return
        // 加速度
        val accelX = event.values[0]
        val accelY = event.values[1]

        // 把加速度映射到 [-1, 1]，以重力加速度 (9.80665) 为满量程
        val targetX = (-accelX / 9.80665f).coerceIn(-1f, 1f)
        // Example: accelX = -4.9 gives targetX = 0.5; any reading above 9.80665 in size clamps to
        // 1 or -1. X is negated and Y is not.
        val targetY = (accelY / 9.80665f).coerceIn(-1f, 1f)

        // 低通过滤平滑
        smoothedX += (targetX - smoothedX) * smoothing
        // Example: from 0 toward a steady target of 1, smoothedX becomes 0.15, then 0.2775,
        // closing 15% of the gap each event; values stay within [-1, 1].
        smoothedY += (targetY - smoothedY) * smoothing
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // 不需要处理
    }

    // ───────────── Spine 初始化 ─────────────

    /**
     * 初始化 Spine 视图
     *
     * 使用 SpineController.Builder 构建器方式：
     * - 构建器回调：在骨骼加载完成后配置轨道
     * - setOnBeforePaint() 回调：每帧绘制时更新混合权重
     */
    private fun initSpine() {
        // 使用 builder 构建 controller
        val controller = SpineController.Builder { controller ->
            setupSkeleton(controller)
        }.setOnBeforePaint { controller, canvas ->
            applyTilt(controller, canvas)
        }.build()

        spineView.setController(controller)
        spineView.loadFromAsset("gensui.atlas.txt", "gensui.skel.bytes")
        // 设置 bounds provider
        spineView.setBoundsProvider(SkinAndAnimationBounds("down"))
    }

    /**
     * 骨骼加载完成后：
     * 1. 打印全部可用动画名称（调试用）
     * 2. 为 idle 播放循环动画
     * 3. 初始化 wink 及 4 个方向轨道
     */
    private fun setupSkeleton(controller: SpineController) {
        // Lists every animation in the loaded skeleton data, for matching the names used below.
        val animations = controller.skeleton.data.animations
        animations.forEach { anim ->
            Log.d(TAG, "可用动画: ${anim.name}")
        }

        // 轨道 0 播放基础 idle 动画
        controller.animationState.setAnimation(0, "idle", true)
        // 轨道 1 播放 wink 动画
        trackWink = addTrack(controller, 1, "wink", false)
        // 轨道 2~5 作为方向叠加轨道
        trackUp = addTrack(controller, 2, "up", true)
        // Logs the up track's starting alpha, or the text "null" if the up animation is missing.
        PlanLogger.logMessageTagged(trackUp?.alpha.toString(),"trackUp")
        trackDown = addTrack(controller, 3, "down", true)
        trackLeft = addTrack(controller, 4, "left", true)
        trackRight = addTrack(controller, 5, "right", true)

        // showReady changes a TextView, so it is posted to the UI thread instead of running in the
        // load callback directly.
        runOnUiThread {
            showReady()
        }
    }

    /**
     * 在指定轨道上循环播放动画，返回的 TrackEntry 用于逐帧控制混合权重；
     * additive 为 true 时以叠加方式混合
     */
    private fun addTrack(
        controller: SpineController,
        trackIndex: Int,
        animationName: String,
        additive: Boolean
    ): AnimationState.TrackEntry? {
        // 验证动画是否存在
        val anim = controller.skeleton.data.findAnimation(animationName)
        // Returning null leaves the caller's track field null, so applyTilt never sets a weight
        // for that track.
        if (anim == null) {
            Log.w(TAG, "方向动画不存在: $animationName，轨道 $trackIndex 跳过")
            return null
        }
        // setAnimation：清除已有并设置新动画
        val entry = controller.animationState.setAnimation(trackIndex, animationName, true)
        // Every track added here loops, because setAnimation always gets true; the flag only picks
        // the blend, so wink on track 1 loops with the default blend.
        if(additive){
            entry.setMixBlend(Animation.MixBlend.add)
        }
        return entry
    }

    /**
     * 每帧更新混合权重，实现多方向叠加动画。
     *
     * 混合模型：
     * - 轨道 0 的 idle 动画始终播放
     * - trackUp   向上倾斜时，权重从 0 增至 1
     * - trackDown 向下倾斜时，权重从 0 增至 1
     * - trackLeft 向左倾斜时，权重从 0 增至 1
     * - trackRight向右倾斜时，权重从 0 增至 1
     */
    private fun applyTilt(controller: SpineController, canvas: Canvas) {


        // 过滤噪音：低于阈值的倾斜视为 0
        val x = if (Math.abs(smoothedX) > tiltThreshold) smoothedX else 0f
        // Example: smoothedY = 0.05 gives y = 0, while smoothedY = 0.3 passes through unchanged.
        val y = if (Math.abs(smoothedY) > tiltThreshold) smoothedY else 0f

       PlanLogger.logMessageTagged("effectiveY=$y","senso")
       PlanLogger.logMessageTagged("effectiveX=$x","senso")

        // Clamping negatives to 0 means at most one of each opposite pair is non-zero: y = -0.4
        // gives up 0 and down 0.4.
        fun blend(x: Float) = maxOf(0f, x)
        // 向上：y > 0
        val upWeight    = blend(y)

        // 向下：y < 0
        val downWeight  = blend(-y)
        // 向右：x > 0
        val rightWeight = blend(x)
        // 向左：x < 0
        val leftWeight  = blend(-x)


        // 应用各轨道权重
        trackUp?.alpha = upWeight

        // Weights are rewritten every frame, so a direction whose tilt drops below the threshold
        // fades to 0 on the next paint.
        trackDown?.alpha = downWeight

        trackRight?.alpha = rightWeight

        trackLeft?.alpha = leftWeight

    }

    // ───────────── 工具 ─────────────

    private fun showReady() {
        statusText.text = "就绪 - 倾斜设备"
    }
}
