/*
 * Sends all given listings in one bulk-create request and turns the outcome into
 * ValuationViewModel state. On success it builds a summary sentence, replaces the bulk state with
 * the response, puts the summary in pendingExport and then refreshes deals. On error it clears
 * isPublishing on the current bulk state and shows the error text, while Loading changes nothing.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.BulkCreateRequest
import kotlinx.coroutines.flow.update

// Create several listings in one request, either as drafts or published.
class BulkCreateAction(
    private val viewModel: ValuationViewModel,
    private val listings: ArrayList<Any>,
    private val isDraft: Boolean,
    private val bulkState: BulkUiState
) {
    suspend fun invoke() {
        // Only a live publish can be shared.
        val shareWithNetwork = bulkState.shareWithNetwork && !isDraft
        val result = viewModel.proRepository.createInBulk(
            BulkCreateRequest(listings, isDraft, shareWithNetwork)
        )
        when (result) {
            is ApiResult.Success -> {
                val response = result.data
                val createdCount = response.created.size
                // The plural follows the count, so a created size of 1 gives "1 draft saved" and 3
                // gives "3 drafts saved".
                val message = if (isDraft) {
                    "$createdCount draft${if (createdCount == 1) "" else "s"} saved"
                } else {
                    "$createdCount listing${if (createdCount == 1) "" else "s"} published" +
                            if (response.shared > 0)
                                " · ${response.shared} contact${if (response.shared == 1) "" else "s"} told"
                            else ""
                }
                viewModel.state.update {
                    it.copy(
                        bulk = BulkUiState(
                            shareWithNetwork = bulkState.shareWithNetwork,
                            result = response
                        ),
                        pendingExport = message
                    )
                }
                // Deals are reloaded only after the new bulk result and message are in state.
                viewModel.refreshDeals()
            }

            is ApiResult.Error -> viewModel.state.update {
                it.copy(
                    bulk = it.bulk.copy(isPublishing = false),
                    pendingExport = result.error.getUserMessage()
                )
            }

            ApiResult.Loading -> Unit
        }
    }
}
