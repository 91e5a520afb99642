/*
 * Effect result that calls cancel on the voice recorder when its effect is disposed.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.runtime.DisposableEffectResult

internal class RecorderDisposeHandle(
  private val recorder: VoiceRecorder,
) : DisposableEffectResult {
  override fun dispose() {
    recorder.cancel()
  }
}
