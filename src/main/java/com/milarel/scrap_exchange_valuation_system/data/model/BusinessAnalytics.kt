/*
 * Holds one analytics report: current and previous trade figures with their changes, plus
 * breakdowns by material and weekday, a series and insights.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Every property has a default, so a no-argument instance exists; only funnel and timeToSell
 * default to null.
 */
data class BusinessAnalytics(
    val side: String = "",
    val days: Int = 0,
    val from: String = "",
    val updatedAt: String = "",
    val unit: String = "",
    val current: TradeFigures = TradeFigures(),
    val previous: TradeFigures = TradeFigures(),
    val changes: TradeChanges = TradeChanges(),
    val byMaterial: List<MaterialPerformance> = emptyList(),
    val funnel: SalesFunnel? = null,
    val timeToSell: TimeToSell? = null,
    val offers: OfferStats = OfferStats(),
    val partners: Partners = Partners(),
    val weekdays: List<WeekdayFigures> = emptyList(),
    val series: List<SeriesPoint> = emptyList(),
    val insights: List<AnalyticsInsight> = emptyList(),
)
