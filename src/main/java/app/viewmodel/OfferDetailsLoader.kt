/*
 * Loads one offer's details into the detail view model's UI state and then its counter-price
 * suggestions. Cached details are shown first when a different offer is on screen. On success the
 * socket moves to the new offer's room, and openOfferId and loadOffer follow. A failed details
 * request only sets chatError.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.OfferDetailsResponse
import kotlinx.coroutines.flow.update

class OfferDetailsLoader(private val viewModel: OfferDetailViewModel, private val offerId: Int) {

    suspend operator fun invoke() {
        val currentDetails = viewModel.uiState.value.selectedOfferDetails
        // Skipping the cache when this offer is already shown keeps fresher details from being
        // overwritten by cached ones.
        if (currentDetails?.offer?.id != offerId) {
            AppCache.peek<OfferDetailsResponse>(
                key = CacheKeys.offer(offerId),
                type = OfferDetailsType().type
            )?.let { cached -> viewModel.uiState.update { s -> s.copy(selectedOfferDetails = cached.value) } }
        }
        
        when (val result = viewModel.offerRepository.getOfferDetails(offerId)) {
            is ApiResult.Success -> {
                val details = result.data
                val basePrice = details.offer.price

                val suggestionResult = viewModel.offerRepository.getSmartSuggestions(offerId)
                val suggestions = if (suggestionResult is ApiResult.Success) {
                    suggestionResult.data
                } else {
                    // Fallback suggestions sit at 90%, 95%, 105% and 110% of the offer price, e.g.
                    // price 200 gives 180, 190, 210, 220.
                    listOf(basePrice * 0.9, basePrice * 0.95, basePrice * 1.05, basePrice * 1.1)
                }

                viewModel.uiState.update { s ->
                    s.copy(
                        selectedOfferDetails = details,
                        smartCounterSuggestions = suggestions
                    )
                }
                
                viewModel.socket?.let { io ->
                    if (io.connected()) {
                        // The previous room is left only if it is another offer and not in
                        // joinedOfferIds.
                        viewModel.openOfferId?.let { prevId ->
                            if (prevId != offerId && !viewModel.joinedOfferIds.contains(prevId)) {
                                io.emit("leave_offer", prevId)
                            }
                        }
                        // Room changes happen only on a connected socket.
                        io.emit("join_offer", offerId)
                    }
                }
                // openOfferId is updated even without a connected socket, so the next load leaves
                // the right room.
                viewModel.openOfferId = offerId
                viewModel.loadOffer(offerId)
            }
            is ApiResult.Error -> viewModel.uiState.update { s -> s.copy(chatError = result.error.getUserMessage()) }
            ApiResult.Loading -> Unit
        }
    }
}
