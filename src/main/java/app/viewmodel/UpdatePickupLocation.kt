/*
 * Sends the collector's latitude and longitude for one pickup and stores the returned tracking
 * data in the pickup view model's UI state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import kotlinx.coroutines.flow.update

/** Reports the collector's coordinates; on a 409 conflict the tracking is reloaded. */
internal class UpdatePickupLocation(
    private val viewModel: PickupViewModel,
    private val pickupId: Int,
    private val latitude: Double,
    private val longitude: Double,
) {
    suspend operator fun invoke() {
        // Only an ApiError with code 409 triggers reloadPickup. For any other failure the safe
        // cast gives null or the code does not match, and the state is left untouched.
        when (val result = viewModel.pickupRepository.updateLocation(pickupId, latitude, longitude)) {
            is ApiResult.Success -> viewModel.uiState.update { it.copy(tracking = result.data) }
            is ApiResult.Error ->
                if ((result.error as? AppError.ApiError)?.code == 409) viewModel.reloadPickup()
            is ApiResult.Loading -> Unit
        }
    }
}
