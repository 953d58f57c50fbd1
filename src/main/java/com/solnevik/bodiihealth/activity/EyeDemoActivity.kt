/*
 * Drives two EyeView instances from the accelerometer. The listener is registered at game rate in
 * onResume and removed in onPause, so readings arrive only while the screen is in the foreground.
 * Each reading is scaled and passed to both eyes unchanged.
 */
package com.solnevik.bodiihealth.activity

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.widget.EyeView

class EyeDemoActivity : AppCompatActivity(), SensorEventListener {
    private lateinit var eyeLeft: EyeView
    private lateinit var eyeRight: EyeView
    private lateinit var sensorManager: SensorManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)




        setContentView(R.layout.activity_eye_demo)
        eyeLeft = findViewById(R.id.eyeLeft)
        eyeRight = findViewById(R.id.eyeRight)
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
    }

    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        val accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_GAME)
    }

    /**
     * Dividing by standard gravity maps about ±9.81 m/s² to ±1; for example, values[0] = 4.9 gives
     * rawX ≈ -0.5. Both eyes receive the same tilt.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // 按标准重力加速度归一化，x 轴取反
            val sensitivity = SensorManager.STANDARD_GRAVITY
            val rawX = -event.values[0] / sensitivity
            val rawY = event.values[1] / sensitivity

            eyeLeft.updateTilt(rawX, rawY)
            eyeRight.updateTilt(rawX, rawY)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
