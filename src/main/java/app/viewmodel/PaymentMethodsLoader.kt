/*
 * Fetches a listing's seller payment methods into the pickup state. Errors leave the state
 * unchanged.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update

class PaymentMethodsLoader(private val viewModel: PickupViewModel, private val listingId: Int) {

    suspend operator fun invoke() {
        when (val result = viewModel.pickupRepository.getPaymentMethods(listingId)) {
            is ApiResult.Success -> {
                val currentPickupId = viewModel.pickupId
                // Results for a listing other than the current pickupId are dropped, so a late
                // reply cannot overwrite newer data.
                if (currentPickupId != null && listingId == currentPickupId) {
                    viewModel.state.update { s -> s.copy(sellerPaymentMethods = result.data) }
                }
            }
            is ApiResult.Error -> {}
            is ApiResult.Loading -> {}
        }
    }
}
