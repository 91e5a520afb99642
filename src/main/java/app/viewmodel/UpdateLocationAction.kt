/*
 * Sends a pickup's new coordinates and stores the returned tracking data in state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import kotlinx.coroutines.flow.update

suspend fun UpdateLocationAction(viewModel: PickupViewModel, pickupId: Int, latitude: Double, longitude: Double) {
    when (val result = viewModel.pickupRepository.updateLocation(pickupId, latitude, longitude)) {
        is ApiResult.Success -> viewModel.uiState.update { it.copy(tracking = result.data) }
        is ApiResult.Error -> {
            // A 409 response reloads the pickup; any other error is ignored and state stays
            // unchanged.
            if (result.error is AppError.ApiError && result.error.code == 409) viewModel.reloadPickup()
        }
        ApiResult.Loading -> Unit
    }
}
