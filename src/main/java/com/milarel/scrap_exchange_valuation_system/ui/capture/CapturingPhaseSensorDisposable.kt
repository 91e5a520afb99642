/*
 * Unregisters the capture phase's sensor listener from the SensorManager when the owning Compose
 * effect is disposed, so sensor updates stop.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

class CapturingPhaseSensorDisposable(
    private val sensorManager: SensorManager,
    private val listener: CapturingPhaseSensorListener,
) : DisposableEffectResult {
    override fun dispose() {
        sensorManager.unregisterListener(listener)
    }
}
