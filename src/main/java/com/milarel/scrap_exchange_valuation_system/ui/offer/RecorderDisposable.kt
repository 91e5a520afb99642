/*
 * When the effect is disposed, calls cancel on the VoiceRecorder it holds.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.runtime.DisposableEffectResult

private class RecorderDisposable(private val recorder: VoiceRecorder) : DisposableEffectResult {
    override fun dispose() {recorder.cancel() }
}
