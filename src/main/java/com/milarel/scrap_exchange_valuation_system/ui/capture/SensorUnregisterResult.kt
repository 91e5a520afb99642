/*
 * Stops sensor callbacks when the owning Compose effect is disposed by unregistering the listener
 * from its manager.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

private class SensorUnregisterResult(
    private val sensorManager: SensorManager,
    private val listener: SensorEventListener,
) : DisposableEffectResult {
    override fun dispose() {
        sensorManager.unregisterListener(listener)
    }
}
