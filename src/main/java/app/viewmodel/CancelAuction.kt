/*
 * Asks the auction repository to cancel one auction and reports the result through the message
 * field of the auction view model's shared state. An error puts the error's user-facing text in
 * that field. A Loading result leaves the state as it is.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

/**
 * Cancels an auction so the listing is open for offers again; on success the
 * auction is reloaded.
 */
internal class CancelAuction(
    private val viewModel: AuctionViewModel,
    private val auctionId: Int,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.auctionRepository.cancel(auctionId)) {
            is ApiResult.Success -> {
                viewModel.mutableState.update {
                    it.copy(message = "Auction cancelled. The listing is open for offers again.")
                }
                // The reload runs only after the confirmation text has been written, so the
                // message is already set when the refreshed auction is fetched.
                viewModel.loadAuction()
            }
            is ApiResult.Error -> viewModel.mutableState.update {
                it.copy(message = result.error.getUserMessage())
            }
            is ApiResult.Loading -> Unit
        }
    }
}
