/*
 * Frees analysis resources when its effect is disposed: it closes the frame analyzer, then shuts
 * down the executor.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.runtime.DisposableEffectResult
import java.util.concurrent.ExecutorService

class FrameAnalyzerDisposable(
    private val frameAnalyzer: FrameQualityAnalyzer,
    private val analyzerExecutor: ExecutorService
) : DisposableEffectResult {
    override fun dispose() {
        frameAnalyzer.close()
        // shutdown lets tasks already submitted run but accepts no new ones.
        analyzerExecutor.shutdown()
    }
}
