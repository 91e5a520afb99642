/*
 * Loads a pickup's detail from a cached copy first, then from the repository, passing both through
 * onPickupUpdated; open sets the current pickup id and launches that load.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.launch

internal suspend fun PickupViewModel.loadPickupContinuation(pickupId: Int) {
        // The cache is only read while nothing is loaded yet, so a reload never pushes stale
        // cached data over a pickup already shown.
        if (_state.value.detail !is PickupLoaded) {
            AppCache.peek<Pickup>(CacheKeys.pickup(pickupId), PickupType().type)
                ?.let { cached -> onPickupUpdated(cached.value) }
        }
        when (val result = pickupRepository.getPickup(pickupId)) {
            is ApiResult.Success -> onPickupUpdated(result.data)
            is ApiResult.Error -> _state.update {
                val message = result.error.getUserMessage()
                // With a pickup already on screen the error becomes a passing message; otherwise
                // the whole detail turns into an error state.
                if (it.detail is PickupLoaded) it.copy(message = message)
                else it.copy(detail = ErrorState(message))
            }
            ApiResult.Loading -> Unit
        }
    }

/**
 * Opens the pickup screen on [pickupId]: updates for other pickups are dropped from now on, and a
 * different pickup than the one shown starts from loading.
 */
fun PickupViewModel.open(pickupId: Int) {
    if (this.pickupId != pickupId) {
        this.pickupId = pickupId
        // Tracking and seller payment methods belong to the previous pickup and are cleared too.
        _state.update { it.copy(detail = ContentState.Loading, tracking = null, sellerPaymentMethods = emptyList()) }
    }
    viewModelScope.launch(CrashReporter.coroutineHandler) { loadPickupContinuation(pickupId) }
}
