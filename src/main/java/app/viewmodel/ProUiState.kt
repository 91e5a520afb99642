/*
 * Immutable snapshot of the pro screen's state. It groups the hub, bulk and manage sections with
 * the watchlist, dealer network, agenda and analytics, and pairs each loaded content value with
 * its own filter values.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.BusinessAnalytics
import com.milarel.scrap_exchange_valuation_system.data.model.DealerNetwork
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSuggestion
import com.milarel.scrap_exchange_valuation_system.data.model.PickupAgenda
import com.milarel.scrap_exchange_valuation_system.data.model.ProHub
import com.milarel.scrap_exchange_valuation_system.data.model.Watchlist

import com.milarel.scrap_exchange_valuation_system.data.repository.CsvExport

/**
 * No field has a default, so every instance must be built in full; isSubmitting, isExporting and
 * message carry transient action status alongside the loaded content.
 */
data class ProUiState(
    val hub: ContentState<ProHub>,
    val bulk: BulkState,
    val manage: ManageState,
    val watchlist: ContentState<Watchlist>,
    val network: ContentState<DealerNetwork>,
    val networkSort: String,
    val networkLabel: String?,
    val suggestions: List<NetworkSuggestion>,
    val agendaDays: Int,
    val agenda: ContentState<PickupAgenda>,
    val analyticsDays: Int,
    val analytics: ContentState<BusinessAnalytics>,
    val isSubmitting: Boolean,
    val message: String?,
    val isExporting: Boolean,
    val pendingExport: CsvExport?,
)
