/*
 * Submits a counter offer, reports to onResult whether it succeeded, then refreshes that offer
 * only on success.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

internal suspend fun OfferViewModel.createCounterOffer(
    offerId: Int,
    price: Double,
    weight: Double,
    onResult: (Boolean) -> Unit,
  ) {
    val result = offerRepository.createCounterOffer(offerId, price, weight)
    val success = result is ApiResult.Success
    if (success) {
      onResult(true)
      // The callback runs before this reload starts.
      loadOfferDetails(offerId)
    } else {
      onResult(false)
    }
  }
