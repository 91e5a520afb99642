/*
 * Feeds accelerometer samples into the shared pitch and roll float states. Events from other
 * sensor types are ignored, and accuracy changes are discarded.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.compose.runtime.MutableFloatState

class SensorListener(
    private val pitch: MutableFloatState,
    private val roll: MutableFloatState,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // The raw axis accelerations are stored as they are, not as angles. A phone lying flat
            // gives values near 0 for both.
            pitch.floatValue = event.values[1]
            roll.floatValue = event.values[0]
        }
    }

    override fun onAccuracyChanged(s: Sensor, i: Int) {}
}
