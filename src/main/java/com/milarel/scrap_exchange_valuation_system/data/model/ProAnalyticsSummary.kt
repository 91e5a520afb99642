/*
 * Pairs current trade figures for one side with their changes, plus an insight that stays null
 * when absent.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ProAnalyticsSummary(
    val side: String = "",
    val current: TradeFigures = TradeFigures(),
    val changes: TradeChanges = TradeChanges(),
    val insight: AnalyticsInsight? = null,
)
