/*
 * Runs a supplied pickup call and applies the result to PickupViewModel. On success it records a
 * usage event if the status changed, stores the given message, passes the pickup to the view
 * model, then runs the callback. On error it stores the error text and, for HTTP 409, reloads the
 * pickup.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus
import kotlinx.coroutines.flow.update

/**
 * Runs a pickup update, tracks status changes and reports the outcome in the UI state.
 */
internal class PickupUpdateJob(private val sourceFn: suspend (Int) -> ApiResult<Pickup>, private val pickupId: Int, private val owner: PickupViewModel, private val onSuccess: () -> Unit, private val message: String) {
    suspend operator fun invoke() {
        val state = owner.uiState
        when (val result = sourceFn(pickupId)) {
            is ApiResult.Success -> {
                // This is read before onPickupUpdated replaces the pickup. The old status is null
                // unless detail is LoadedState2, so in that case any SCHEDULED or COMPLETED result
                // is tracked.
                val oldStatus = (state.value.detail as? LoadedState2)?.pickup?.status
                // Tracking happens only on a change: SCHEDULED to COMPLETED logs DEAL_COMPLETED,
                // while COMPLETED again logs nothing.
                if (result.data.status != oldStatus) when (result.data.status) {
                    PickupStatus.SCHEDULED -> Usage.track(UsageEvent.PICKUP_SCHEDULED)
                    PickupStatus.COMPLETED -> Usage.track(UsageEvent.DEAL_COMPLETED)
                    else -> Unit
                }
                state.update { it.copy(isSubmitting = false, message = message) }
                owner.onPickupUpdated(result.data)
                onSuccess()
            }
            is ApiResult.Error -> {
                state.update { it.copy(isSubmitting = false, message = result.error.getUserMessage()) }
                val appError = result.error
                // A conflict means the pickup changed on the server; reload it.
                if (appError is AppError.ApiError && appError.code == 409) owner.reloadPickup()
            }
            ApiResult.Loading -> Unit
        }
    }
}
