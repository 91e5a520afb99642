package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

/**
 * Fetch the auction and apply it while it is still the one on screen. A failed
 * fetch does not replace an auction that is already loaded.
 */
suspend fun AuctionViewModel.auctionFetchCoroutine(auctionId: Int) {
    // The id check comes after the call, because the screen can switch auctions while it is
    // suspended.
    val result = auctionRepository.get(auctionId)
    // Navigated away while the call was in flight — don't write stale state.
    if (this.auctionId != auctionId) return
    state.update { current ->
        when (result) {
            is ApiResult.Success -> current.copy(
                detail = LoadState.Loaded(result.data),
            )
            is ApiResult.Error -> if (current.detail !is LoadState.Loaded) {
                current.copy(detail = LoadState.Failed(result.error.userMessage))
            } else {
                current
            }
            ApiResult.Loading -> current
        }
    }
}
