/*
 * Releases the capture phase's frame analyzer and then shuts down its executor when the Compose
 * effect that owns them leaves composition.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.runtime.DisposableEffectResult
import java.util.concurrent.ExecutorService

class CapturingPhaseAnalyzerDisposable(
    private val frameAnalyzer: CircularNetAnalyzer,
    private val analyzerExecutor: ExecutorService,
) : DisposableEffectResult {
    override fun dispose() {
        frameAnalyzer.close()
        // ExecutorService.shutdown lets tasks already submitted finish but accepts no new ones, so
        // analysis still queued may run after close.
        analyzerExecutor.shutdown()
    }
}
