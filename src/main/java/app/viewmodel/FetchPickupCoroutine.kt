/*
 * Loads one pickup for the detail screen in two stages. First, if no detail is loaded yet, a
 * cached copy is shown at once through onPickupUpdated. Then the repository is queried, and its
 * result either replaces the detail or is reported.
 */
package app.viewmodel

import com.google.gson.reflect.TypeToken
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import kotlinx.coroutines.flow.update

suspend fun PickupViewModel.fetchPickupCoroutine(pickupId: Int) {
    val existing = uiState.value.detail as? LoadedPickup
    if (existing == null) {
        AppCache.peek<Pickup>(CacheKeys.pickup(pickupId), object : TypeToken<Pickup>() {}.type)?.let {
            onPickupUpdated(it.value)
        }
    }
    // An error sets only a message when a detail is already shown, whether from the cache or an
    // earlier load. With nothing shown, the error becomes the error state.
    when (val result = pickupRepository.getPickup(pickupId)) {
        is ApiResult.Success -> onPickupUpdated(result.data)
        is ApiResult.Error -> uiState.update { state ->
            if (state.detail is LoadedPickup) {
                state.copy(message = result.error.getUserMessage())
            } else {
                state.copy(detail = PickupErrorState(result.error.getUserMessage()))
            }
        }
        is ApiResult.Loading -> Unit
    }
}
