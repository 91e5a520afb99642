/*
 * Unregisters the pitch and roll listener from the SensorManager when its effect is disposed, so
 * readings stop reaching their holders.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

class SensorUnregisterDisposable(
    private val sensorManager: SensorManager,
    private val listener: PitchRollSensorListener
) : DisposableEffectResult {
    override fun dispose() {
        sensorManager.unregisterListener(listener)
    }
}
