/*
 * Confirms the handshake for one offer and invokes the callback once on every path. Success
 * reloads the offer details and passes the pickup id, which may be null. An error sets the message
 * and passes null, and Loading also passes null.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

class ConfirmHandshakeAction(
    private val viewModel: OfferViewModel,
    private val offerId: Int,
    private val offerHubCallbackLambda: (Int?) -> Unit,
) {
    suspend operator fun invoke() {
        when (val outcome = viewModel.offerRepository.confirmHandshake(offerId)) {
            is ApiResult.Success -> {
                viewModel.loadOfferDetails(offerId)
                offerHubCallbackLambda.invoke(outcome.data.pickup?.id)
            }
            is ApiResult.Error -> {
                viewModel.setError(outcome.error.getUserMessage())
                offerHubCallbackLambda.invoke(null)
            }
            ApiResult.Loading -> offerHubCallbackLambda.invoke(null)
        }
    }
}
