package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.SavedLocation

import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile

/**
 * Defaults: nothing loaded, the pin on 33.6844/73.0479 (the fixed centre the dealer search also
 * used) and a 25 km search radius.
 */
data class MapUiState(
    val dealers: List<com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile> = emptyList(),
    val isLoadingDealers: Boolean = false,
    val dealersError: String? = null,

    val selectedDealer: DealerProfile? = null,
    val isLoadingProfile: Boolean = false,
    val profileError: String? = null,

    val savedLocations: List<SavedLocation> = emptyList(),
    val isLoadingLocations: Boolean = false,
    val locationsError: String? = null,

    val isFavorited: Boolean = false,

    val searchRadius: Double = 25.0,
    val selectedMaterial: String? = null,
    val selectedBadge: String? = null,

    val userLat: Double = 33.6844,
    val userLon: Double = 73.0479,

    val liveActivityFeed: List<com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing> = emptyList(),
    val isSocketConnected: Boolean = false,

    val showFavoritesOnly: Boolean = false,
)
