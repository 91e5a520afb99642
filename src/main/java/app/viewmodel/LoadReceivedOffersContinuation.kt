/*
 * Loads the offers the user received, showing any cached list from AppCache at once and replacing
 * it with the repository's result.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import kotlinx.coroutines.flow.update

internal suspend fun OfferDetailViewModel.loadReceivedOffersContinuation() {
        // The cache is only read while the list is empty, so it never overwrites offers already
        // shown.
        if (_uiState.value.receivedOffers.isEmpty()) {
            AppCache.peek<List<com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer>>("offers:received", OfferListWrapperType().type)?.let { cached ->
                _uiState.update { it.copy(receivedOffers = cached.value) }
            }
        }
        when (val result = offerRepository.getReceivedOffers()) {
            is ApiResult.Success -> {
                // The loading flag is cleared on both outcomes; only success passes the list on to
                // joinOffers.
                _uiState.update { it.copy(receivedOffers = result.data, isLoadingReceivedOffers = false) }
                joinOffers(result.data)
            }
            is ApiResult.Error -> _uiState.update { it.copy(isLoadingReceivedOffers = false, receivedOffersError = result.error.getUserMessage()) }
            ApiResult.Loading -> Unit
        }
    }
