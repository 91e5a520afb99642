package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSuggestion

import com.milarel.scrap_exchange_valuation_system.data.repository.CsvExport

/**
 * Whole state of the pro screen in one value; a null message or pendingExport means nothing is
 * waiting to be shown.
 */
data class ProUiState(
    val hub: LoadState<*>,
    val bulk: BulkState,
    val manage: ManageState,
    val watchlist: LoadState<*>,
    val network: LoadState<*>,
    val networkSort: String,
    val networkLabel: String?,
    val suggestions: List<NetworkSuggestion>,
    val agendaDays: Int,
    val agenda: LoadState<*>,
    val analyticsDays: Int,
    val analytics: LoadState<*>,
    val isSubmitting: Boolean,
    val message: String?,
    val isExporting: Boolean,
    val pendingExport: CsvExport?,
)
