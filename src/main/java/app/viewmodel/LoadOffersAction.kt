/*
 * Fetches the offers for one listing and writes them, or an error message, into the offer detail
 * state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun OfferDetailViewModel.loadOffersAction(listingId: Int) {
    // Both outcomes clear isLoadingOffers; any other result leaves the state unchanged.
    when (val result = offerRepository.getOffersByListing(listingId)) {
        is ApiResult.Success -> _uiState.update { it.copy(listingOffers = result.data, isLoadingOffers = false) }
        is ApiResult.Error -> _uiState.update { it.copy(isLoadingOffers = false, offersError = result.error.getUserMessage()) }
        else -> Unit
    }
}
