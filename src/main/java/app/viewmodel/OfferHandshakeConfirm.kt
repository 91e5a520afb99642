/*
 * Confirms the handshake on one offer and reports back through the callback once in each branch.
 * Success reloads the offer details and passes the pickup id, which may be null. An error shows a
 * message and passes null, and any other result also passes null.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

internal class OfferHandshakeConfirm(
    private val viewModel: OfferViewModel,
    private val offerId: Int,
    private val callback: (pickupId: Int?) -> Unit
) {
    /** Runs one confirmation attempt. */
    suspend fun run() {
        when (val result = viewModel.offerRepository.confirmHandshake(offerId)) {
            is ApiResult.Success -> {
                // Refresh the offer
                viewModel.loadOfferDetails(offerId)
                // Call callback with pickup_id when available
                callback(result.data.pickup?.id)
            }
            is ApiResult.Error -> {
                viewModel.showError(result.error.getUserMessage())
                callback(null)
            }
            else -> {
                callback(null)
            }
        }
    }
}
