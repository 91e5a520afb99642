/*
 * Fetches a listing's seller payment methods into pickup state; any non-success result leaves the
 * state as it was.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update

suspend fun loadPaymentMethodsCoroutine(
    viewModel: PickupViewModel,
    listingId: Int,
) {
    when (val result = viewModel.pickupRepository.getPaymentMethods(listingId)) {
        is ApiResult.Success -> {
            // Drops the result if another pickup is tracked by now, so a late reply can't
            // overwrite that pickup's payment methods.
            if (viewModel.trackedPickupId == listingId) {
                viewModel.uiState.update { it.copy(sellerPaymentMethods = result.data) }
            }
        }
        else -> Unit
    }
}
