/*
 * Starts an auction through the repository and writes the started auction or an error message into
 * view state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.model.StartAuctionRequest
import kotlinx.coroutines.flow.update

internal suspend fun AuctionViewModel.startAuction(request: StartAuctionRequest) {
    when (val result = repository.start(request)) {
        is ApiResult.Success -> viewState.update { it.copy(isLoading = false, auction = result.data, message = "Auction started.") }
        is ApiResult.Error -> viewState.update { it.copy(isLoading = false, message = result.error.userMessage) }
        is ApiResult.Loading -> Unit
    }
}
