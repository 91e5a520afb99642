/*
 * Asks the offer repository to create an offer for a listing, then reports the new offer's id, or
 * null for any non-success result.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

suspend fun createOfferAction(viewModel: OfferViewModel, listingId: Int, pricePerUnit: Double, quantity: Double, onResult: (Int?) -> Unit) {

        when (val result = viewModel.offerRepository.createOffer(listingId, pricePerUnit, quantity)) {
            is ApiResult.Success -> {
                onResult(result.data.id)
            }
            else -> onResult(null)
        }
    }
