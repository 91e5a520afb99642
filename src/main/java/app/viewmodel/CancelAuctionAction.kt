/*
 * Asks the repository to cancel one auction and reports the outcome through the shared message
 * field.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

// Cancel the auction, then reload it on success.
class CancelAuctionAction(
    private val viewModel: AuctionViewModel,
    private val auctionId: Int
) {
    suspend fun invoke() {
        val result = viewModel.repository.cancel(auctionId)
        when (result) {
            is ApiResult.Success -> {
                viewModel.state.update {
                    it.copy(message = "Auction cancelled. The listing is open for offers again.")
                }
                // The auction is reloaded only after a successful cancel and only once the message
                // is set. The error path does not reload, so the shown auction stays as it was.
                viewModel.loadAuction()
            }
            is ApiResult.Error -> viewModel.state.update {
                it.copy(message = result.error.getUserMessage())
            }
            ApiResult.Loading -> Unit
        }
    }
}
