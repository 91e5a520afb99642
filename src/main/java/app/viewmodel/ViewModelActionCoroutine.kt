/*
 * Offer and pickup actions that delegate to repositories. Accepting or rejecting an offer reports
 * success through the callback and then reloads that offer's details. Pickup completion and slot
 * proposals hand the repository result straight back to the caller.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType
import com.milarel.scrap_exchange_valuation_system.data.model.SlotRequest
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime

suspend fun OfferViewModel.acceptOffer(offerId: Int, onResult: (Boolean) -> Unit) {
    // Loading and error results both fall into else and report false.
    when (offerRepository.acceptOffer(offerId)) {
        is ApiResult.Success -> { onResult(true); loadOfferDetails(offerId) }
        else -> onResult(false)
    }
}

suspend fun OfferViewModel.rejectOffer(offerId: Int, onResult: (Boolean) -> Unit) {
    when (offerRepository.rejectOffer(offerId)) {
        is ApiResult.Success -> { onResult(true); loadOfferDetails(offerId) }
        else -> onResult(false)
    }
}

/**
 * The repository result is returned unchanged; this view model's state is not touched.
 */
suspend fun PickupViewModel.confirmCompletion(targetId: Int, paymentMethod: PaymentMethodType) =
    pickupRepository.confirmCompletion(targetId, paymentMethod)

// Each slot is a (start, end) pair of epoch millis.
suspend fun PickupViewModel.proposeSlots(targetId: Int, slotTimes: List<Pair<Long, Long>>) =
    pickupRepository.proposeSlots(
        targetId,
        slotTimes.map { (start, end) -> SlotRequest(PickupTime.toIso(start), PickupTime.toIso(end)) }
    )
