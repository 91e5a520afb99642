/*
 * Sends a pickup rating through pickupRepository and records the outcome in PickupViewModel's
 * state, clearing isSubmitting on both success and error.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update
import com.milarel.scrap_exchange_valuation_system.core.userMessage

private suspend fun PickupViewModel.ratePickup(pickupId: Int, stars: Int, comment: String, onSuccess: () -> Unit) {
        when (val result = pickupRepository.rate(pickupId, stars, comment)) {
            is ApiResult.Success -> {
                _state.update { it.copy(isSubmitting = false, message = "Thanks for rating") }
                // onSuccess runs only after the state already shows the thanks message, and
                // reloadPickup runs after onSuccess.
                onSuccess()
                reloadPickup()
            }
            is ApiResult.Error -> _state.update { it.copy(isSubmitting = false, message = result.error.userMessage) }
            // Loading changes nothing, so isSubmitting keeps its current value.
            ApiResult.Loading -> Unit
        }
    }
