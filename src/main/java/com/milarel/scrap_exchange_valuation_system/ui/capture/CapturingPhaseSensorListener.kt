/*
 * Turns accelerometer events into tilt readings by writing them into two Compose states, so any
 * composable reading those states recomposes on each update.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.compose.runtime.MutableState

class CapturingPhaseSensorListener(
    private val pitchDelegate: MutableState<Float>,
    private val rollDelegate: MutableState<Float>,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // Events from any other sensor type registered with this listener are ignored.
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Index 1 is the device y-axis acceleration, stored as pitch, and index 0 the x-axis,
            // stored as roll.
            pitchDelegate.value = event.values[1]
            rollDelegate.value = event.values[0]
        }
    }
    override fun onAccuracyChanged(s: Sensor, i: Int) {}
}
