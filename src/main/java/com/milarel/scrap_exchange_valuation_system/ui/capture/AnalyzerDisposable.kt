/*
 * Ties the analyzer's lifetime to a Compose effect: disposing the effect closes the analyzer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.runtime.DisposableEffectResult

private class AnalyzerDisposable(private val analyzer: CircularNetAnalyzer) : DisposableEffectResult {
    override fun dispose() {
        analyzer.close()
    }
}
