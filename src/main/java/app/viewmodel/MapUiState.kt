package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.SavedLocation

import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile

data class MapUiState(
    val dealers: List<com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile>,
    val isLoadingDealers: Boolean,
    val dealersError: String?,

    val selectedDealer: DealerProfile?,
    val isLoadingProfile: Boolean,
    val profileError: String?,

    val savedLocations: List<SavedLocation>,
    val isLoadingLocations: Boolean,
    val locationsError: String?,

    val isFavorited: Boolean,

    val searchRadius: Double,
    val selectedMaterial: String?,
    val selectedBadge: String?,

    val userLat: Double,
    val userLon: Double,

    val liveActivityFeed: List<com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing>,
    val isSocketConnected: Boolean,

    val showFavoritesOnly: Boolean,
)
