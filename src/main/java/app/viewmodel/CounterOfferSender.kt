/*
 * Submits a counter-offer through the view model's offer repository and reports to onResult only
 * whether the result is ApiResult.Success.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

class CounterOfferSender(
    private val viewModel: OfferDetailViewModel,
    private val offerId: Int,
    private val price: Double,
    private val counterPrice: Double,
    private val onResult: (Boolean) -> Unit
) {
    suspend fun send() {
        val isSuccess = viewModel.offerRepository.createCounterOffer(offerId, price, counterPrice) is ApiResult.Success
        if (isSuccess) {
            onResult(true)
            // The callback fires before the offer details start reloading.
            viewModel.loadOfferDetails(offerId)
        } else {
            onResult(false)
        }
    }
}
