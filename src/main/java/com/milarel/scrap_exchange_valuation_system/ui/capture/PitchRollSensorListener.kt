/*
 * Sends accelerometer readings to two holders through SmartCaptureScreenKt helpers: values[1] goes
 * to pitch and values[0] goes to roll. SensorUnregisterDisposable removes this listener.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.callbacks2.l1_2

class PitchRollSensorListener(
    private val pitch: l1_2,
    private val roll: l1_2
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // Events from any other sensor type are ignored.
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            SmartCaptureScreenKt.`CapturingPhase$lambda$59`(pitch, event.values[1])
            SmartCaptureScreenKt.`CapturingPhase$lambda$62`(roll, event.values[0])
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
}
