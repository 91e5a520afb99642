package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent

// Sends an offer and passes the new offer's id to onResult, or null when the
// request fails.
private suspend fun OfferDetailViewModel.createOffer(
    lotId: Int,
    price: Double,
    weight: Double,
    onResult: (Int?) -> Unit,
) {
    // Error and Loading both report null, so callers only see success or failure.
    when (val result = offerRepository.createOffer(lotId, price, weight)) {
        is ApiResult.Success -> {
            // The event is tracked before onResult runs, and only on success.
            Usage.track(UsageEvent.OFFER_SENT)
            onResult.invoke(result.data.id)
        }
        else -> onResult.invoke(null)
    }
}
