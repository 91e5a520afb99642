/*
 * Loads offers from getMyOffers into the offer detail state. When no offers are shown yet, it
 * first shows a cached list. It then replaces that list with the repository result and passes the
 * result to joinOffers, or records an error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import kotlinx.coroutines.flow.update

internal suspend fun OfferDetailViewModel.loadMyOffers() {
        // Only an empty list is filled from the cache, so offers already shown are not swapped for
        // cached ones.
        if (uiState.value.myOffers.isEmpty()) {
            // Warm cache first; nothing happens on a miss.
            AppCache.peek<List<ApiOffer>>("offers:mine")?.let { c ->
                uiState.update { it.copy(myOffers = c.value) }
            }
        }
        when (val result = offerRepository.getMyOffers()) {
            is ApiResult.Success -> {
                uiState.update { it.copy(myOffers = result.data, isLoadingOffers = false) }
                joinOffers(result.data)
            }
            is ApiResult.Error -> uiState.update {
                it.copy(isLoadingOffers = false, offersError = result.error.getUserMessage())
            }
            is ApiResult.Loading -> Unit
        }
    }
