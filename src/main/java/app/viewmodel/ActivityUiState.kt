package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.Achievement
import com.milarel.scrap_exchange_valuation_system.data.repository.CsvExport

/**
 * Holds both an earnings preview and a separately queried earnings section; celebration and
 * pendingExport are null when there is nothing to show.
 */
data class ActivityUiState(
    val overview: ContentState<AccountOverview>,
    val isRefreshing: Boolean,
    val recent: ContentState<List<AccountActivityItem>>,
    val timeline: TimelineState,
    val earningsPreview: ContentState<EarningsStats>,
    val earningsQuery: EarningsQuery,
    val earnings: ContentState<EarningsStats>,
    val marketQuery: MarketQuery,
    val market: ContentState<MarketStats>,
    val achievements: ContentState<List<Achievement>>,
    val usage: Map<String, String>,
    val celebration: Achievement?,
    val isSavingGoal: Boolean,
    val isExporting: Boolean,
    val pendingExport: CsvExport?,
    val message: String?
)
