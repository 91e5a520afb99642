package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile

data class MapUiState(
    val dealers: List<RecyclingListing>,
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

    val liveActivityFeed: List<ActivityEvent>,
    val isSocketConnected: Boolean,

    val showFavoritesOnly: Boolean,
)
