/*
 * Reads one bulk row's photo, sends it to the analysis repository and writes the result back onto
 * that row's listing by key. Everything runs while holding viewModel.requestGate, so a second
 * invocation suspends until the first has finished, network call included.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import kotlinx.coroutines.sync.withLock

// Analyses the photo of one listing; the gate lets only one analysis run at a time.
class AnalyzeImagesAction(
    private val viewModel: DealViewModel,
    private val row: BulkRow,
) {
    suspend operator fun invoke() {
        viewModel.requestGate.withLock {
            val bytes = viewModel.itemStore(row.photoUri)
            // A missing photo ends the action early; return@withLock still releases the gate.
            if (bytes == null) {
                viewModel.updateListing(row.key) { copy(message = "Couldn't read this photo for analysis.") }
                return@withLock
            }
            val file = listOf(bytes)
            when (val result = viewModel.analysisRepository.analyzeImages(file)) {
                is ApiResult.Success -> viewModel.updateListing(row.key) {
                    copy(message = null, uploadedItems = result.data.listings + result.data.references)
                }

                is ApiResult.Error -> {
                    // On error the earlier uploadedItems are kept and only the message changes.
                    viewModel.updateListing(row.key) { copy(message = result.error.userMessage) }
                }

                ApiResult.Loading -> Unit
            }
        }
    }
}
