package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import kotlinx.coroutines.flow.update

internal suspend fun PickupViewModel.loadPickupContinuation(pickupId: Int) {
        // The cache is peeked only while nothing is loaded. The network result is applied
        // afterwards regardless.
        if (_state.value.detail !is PickupLoaded) {
            AppCache.peek<Pickup>(CacheKeys.pickup(pickupId), PickupType().type)
                ?.let { cached -> onPickupUpdated(cached.value) }
        }
        when (val result = pickupRepository.getPickup(pickupId)) {
            is ApiResult.Success -> onPickupUpdated(result.data)
            is ApiResult.Error -> _state.update {
                val message = result.error.getUserMessage()
                // Once a pickup is shown, an error becomes a message and the detail stays visible.
                // Otherwise the screen switches to ErrorState.
                if (it.detail is PickupLoaded) it.copy(message = message)
                else it.copy(detail = ErrorState(message))
            }
            ApiResult.Loading -> Unit
        }
    }
