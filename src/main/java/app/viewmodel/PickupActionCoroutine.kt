/*
 * Runs a caller-supplied action for a pickup id and reports its outcome. On success it sets the
 * given message, passes the returned pickup to onPickupUpdated, and then calls onSuccess. On error
 * it shows the error's message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import kotlinx.coroutines.flow.update

suspend fun PickupViewModel.pickupActionCoroutine(
    pickupId: Int,
    action: suspend (Int) -> ApiResult<Pickup>,
    onSuccess: () -> Unit,
    message: String
) {
    when (val result = action(pickupId)) {
        is ApiResult.Success -> {
            // Both outcomes clear isSubmitting. A Loading result leaves it unchanged.
            uiState.update { it.copy(isSubmitting = false, message = message) }
            onPickupUpdated(result.data)
            onSuccess()
        }
        is ApiResult.Error -> {
            uiState.update { it.copy(isSubmitting = false, message = result.error.getUserMessage()) }
            // A conflict means the pickup changed on the server; reload it
            if (result.error is AppError.ApiError && result.error.code == 409) {
                loadTracking()
            }
        }
        is ApiResult.Loading -> Unit
    }
}
