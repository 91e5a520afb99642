/*
 * Starts image analysis for one bulk row. It marks the row ANALYZING with its error cleared, then
 * launches analyzeImages on the view model's scope, so the work keeps running after this UI is
 * gone.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import app.viewmodel.BulkRow
import app.viewmodel.DealViewModel
import deal.ListingAnalysisState
import kotlinx.coroutines.launch

private class RowAnalyzeAction(
    private val viewModel: DealViewModel,
    private val row: BulkRow,
) : () -> Unit {
    override fun invoke() {
        val key = row.key
        // Looks the row up again by key so the latest images are analyzed, not the captured copy;
        // if the row has been deleted, nothing happens.
        val current = viewModel.state.value.bulk.rows.find { it.key == key } ?: return
        viewModel.updateListing(key) { it.copy(analysisState = ListingAnalysisState.ANALYZING, error = null) }
        // Failures inside the coroutine go to the crash reporter's handler.
        viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
            viewModel.analyzeImages(current.scrapImages, listingKey = current.key)
        }
    }
}
