/*
 * Places one bid on a fixed listing and amount as a suspend function: it calls the repository,
 * writes the outcome message into the owner's state, then reloads the auction.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

/** Places a bid, then refreshes the auction state. */
private class BidPlacement(
    private val owner: AuctionViewModel,
    private val listingId: Int,
    private val amount: Double
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val result = owner.repository.bid(listingId, amount)
        owner.state.update {
            when (result) {
                is ApiResult.Success -> it.copy(isBidding = false, message = "You're the highest bidder.")
                is ApiResult.Error -> it.copy(isBidding = false, message = result.error.getUserMessage())
                // A Loading result leaves the state unchanged, so isBidding is not reset.
                ApiResult.Loading -> it
            }
        }
        // The reload runs after every result, including errors.
        owner.loadAuction()
    }
}
