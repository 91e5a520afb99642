/*
 * Submits a bid for a lot and records the outcome in the auction state, clearing isBidding either
 * way.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun AuctionViewModel.placeBidCoroutine(lotId: Int, amount: Double) {
    val result = repository.bid(lotId, amount)
    _state.update { state ->
        when (result) {
            is ApiResult.Success -> state.copy(isBidding = false, message = "You're the highest bidder.")
            is ApiResult.Error -> state.copy(isBidding = false, message = result.error.getUserMessage())
            is ApiResult.Loading -> state
        }
    }
    // Runs after every outcome, errors included, so the shown lot reflects the server's current
    // bids.
    loadAuction()
}
