/*
 * Fetches the offers for one listing into the offer view model's state; it never sets
 * isLoadingOffers, only clears it on success or error.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun loadOffersCoroutine(
    viewModel: OfferViewModel,
    listingId: Int,
) {
    // A Loading result leaves both the offers and the loading flag unchanged.
    when (val result = viewModel.offerRepository.getOffersByListing(listingId)) {
        is ApiResult.Success -> viewModel.uiState.update { it.copy(listingOffers = result.data, isLoadingOffers = false) }
        is ApiResult.Error -> viewModel.uiState.update { it.copy(offersError = result.error.getUserMessage(), isLoadingOffers = false) }
        is ApiResult.Loading -> Unit
    }
}
