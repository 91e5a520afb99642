/*
 * Holds one immutable snapshot of the activity screen: each loaded section sits in its own
 * ContentState, and queries, flags and one-off values sit beside them, so a view model replaces
 * the whole state through copy.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.Achievement
import com.milarel.scrap_exchange_valuation_system.data.repository.CsvExport

/**
 * celebration, pendingExport and message are nullable, and null means nothing is waiting to be
 * shown or handed off; quickActionUsage maps string keys to Int values.
 */
data class ActivityUiState(
    val overview: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview>,
    val isRefreshing: Boolean,
    val recent: ContentState<List<com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem>>,
    val timeline: TimelineState,
    val earningsPreview: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis>,
    val earningsQuery: EarningsQuery,
    val earnings: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis>,
    val marketQuery: MarketQuery,
    val market: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.LocalMarket>,
    val achievements: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.AchievementBoard>,
    val quickActionUsage: Map<String, Int>,
    val celebration: Achievement?,
    val isSavingGoal: Boolean,
    val isExporting: Boolean,
    val pendingExport: CsvExport?,
    val message: String?
)
