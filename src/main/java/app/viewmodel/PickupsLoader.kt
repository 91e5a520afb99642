/*
 * Loads pickups for one role in two stages: a cached list is shown first if present, then the
 * network result replaces it. Every update checks listScope against the role, so results for a
 * role the screen has since left are dropped.
 */
package app.viewmodel

import com.google.gson.reflect.TypeToken
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import kotlinx.coroutines.flow.update

internal suspend fun PickupViewModel.loadPickups(role: String) {
        val cached = AppCache.peek<List<Pickup>>(
            CacheKeys.pickups(role),
            object : TypeToken<List<Pickup>>() {}.type,
        )
        if (cached != null) {
            // Show the cached list for this role unless a loaded list is already shown
            viewState.update {
                if (it.listScope == role && it.list !is LoadedState) {
                    it.copy(list = LoadedState(cached.value))
                } else it
            }
        }
        // The network result always wins over the cache: an error replaces even a cached list with
        // ErrorState.
        when (val result = pickupRepository.getMyPickups(role)) {
            is ApiResult.Success -> viewState.update {
                if (it.listScope == role) it.copy(list = LoadedState(result.data)) else it
            }
            is ApiResult.Error -> viewState.update {
                if (it.listScope == role) it.copy(list = ErrorState(result.error.userMessage)) else it
            }
            ApiResult.Loading -> Unit
        }
    }
