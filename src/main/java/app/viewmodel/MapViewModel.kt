/*
 * Holds the dealer map screen state in one StateFlow and fills it from MapRepository with three
 * things: a dealer search around the user pin, a dealer profile lookup and the saved locations.
 * Each loader first sets its loading flag and clears its error. It then launches a coroutine in
 * viewModelScope that writes back either the data or the error's userMessage. Dealer searches and
 * profile lookups keep their Job, so a newer call cancels the older one. The unfiltered search
 * result is kept privately, so the favourites filter can be reapplied without a network call.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.socket.client.Socket
import app.common.ApiConfig
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile
import com.milarel.scrap_exchange_valuation_system.data.repository.MapRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first

/**
 * Drives the dealer map screen: the dealer list around the user pin, the
 * selected dealer profile and the saved locations.
 */
class MapViewModel(
    internal val repository: MapRepository,
    sessionManager: SessionManager? = null,
) : ViewModel() {

    // Backend base URL
    val backendUrl: String = ApiConfig.apiBaseUrl

    internal var socket: Socket? = null

    /**
     * Every write goes through update, so coroutines finishing at the same time don't drop each
     * other's changes.
     */
    internal val _state = MutableStateFlow(MapUiState())
    val state: StateFlow<MapUiState> = _state.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val _uiState get() = _state
    internal val mutableState get() = _state
    internal val mapRepository get() = repository

    /**
     * Last unfiltered search result. The dealers list in the state is derived from it by
     * applyFavoriteFilter.
     */
    private var allDealers: List<DealerMapProfile> = emptyList()

    private var dealersJob: Job? = null
    private var profileJob: Job? = null

    /**
     * Each argument defaults to the current state. For example, calling with only radius = 5.0
     * keeps the pin, material and badge and changes just the radius.
     */
    fun updateSearchArea(
        lat: Double = _state.value.userLat,
        lon: Double = _state.value.userLon,
        radius: Double = _state.value.searchRadius,
        material: String? = _state.value.selectedMaterial,
        badge: String? = _state.value.selectedBadge
    ) {
        // The chosen filters are stored before the request, so the screen shows them while
        // loading.
        _state.update {
            it.copy(
                isLoadingDealers = true,
                dealersError = null,
                searchRadius = radius,
                selectedMaterial = material,
                selectedBadge = badge,
                userLat = lat,
                userLon = lon
            )
        }
        // Any older search is cancelled before the new one starts.
        dealersJob?.cancel()
        dealersJob = viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = repository.getNearbyDealers(lat, lon, radius, material, badge)) {
                is ApiResult.Success -> {
                    allDealers = result.data
                    _state.update { it.copy(isLoadingDealers = false) }
                    applyFavoriteFilter()
                }
                is ApiResult.Error -> {
                    // On error the previous dealers list stays in the state beside the message.
                    _state.update { it.copy(isLoadingDealers = false, dealersError = result.error.userMessage) }
                }
                ApiResult.Loading -> {}
            }
        }
    }

    init {
        refresh()
        updateSearchArea()

        // Saved locations are loaded here only when an access token is present. first() suspends
        // until the token flow emits.
        if (sessionManager != null) {
            viewModelScope.launch(CrashReporter.coroutineHandler) {
                if (sessionManager.accessToken.first() != null) {
                    _state.update { it.copy(isLoadingLocations = true, locationsError = null) }
                    when (val r = repository.getSavedLocations()) {
                        is ApiResult.Success -> _state.update {
                            it.copy(isLoadingLocations = false, savedLocations = r.data)
                        }
                        is ApiResult.Error -> _state.update {
                            it.copy(isLoadingLocations = false, locationsError = r.error.userMessage)
                        }
                        ApiResult.Loading -> Unit
                    }
                }
            }
        }
    }

    fun applyFavoriteFilter() {
        // Reads showFavoritesOnly at call time, so it must run again after that flag changes. With
        // the flag off, every fetched dealer is shown.
        val filtered = if (_state.value.showFavoritesOnly) {
            allDealers.filter { it.isFavorited }
        } else {
            allDealers
        }
        _state.update {
            it.copy(dealers = filtered)
        }
    }

    /** Reloads the saved locations. */
    fun refresh() {
        _state.update { it.copy(isLoadingLocations = true, locationsError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // The saved locations are the same wherever the pin is.
            when (val result = repository.getSavedLocations()) {
                is ApiResult.Success -> _state.update {
                    it.copy(isLoadingLocations = false, savedLocations = result.data)
                }
                is ApiResult.Error -> _state.update {
                    it.copy(isLoadingLocations = false, locationsError = result.error.userMessage)
                }
                ApiResult.Loading -> Unit
            }
        }
    }

    /** Loads the profile for [dealerId], or clears the selection when the id is not positive. */
    fun selectItem(dealerId: Int) {
        // Zero or negative ids cancel any pending lookup and clear the selection.
        if (dealerId <= 0) {
            profileJob?.cancel()
            _state.update {
                it.copy(selectedDealer = null, isLoadingProfile = false, profileError = null)
            }
            return
        }
        // The old profile is cleared first, so the previous dealer is never shown under the new
        // selection.
        _state.update {
            it.copy(selectedDealer = null, isLoadingProfile = true, profileError = null)
        }
        profileJob?.cancel()
        profileJob = viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = repository.getDealerProfile(dealerId)) {
                is ApiResult.Success -> _state.update {
                    it.copy(
                        isLoadingProfile = false,
                        selectedDealer = result.data,
                        profileError = null,
                    )
                }
                is ApiResult.Error -> _state.update {
                    it.copy(isLoadingProfile = false, profileError = result.error.userMessage)
                }
                ApiResult.Loading -> Unit
            }
        }
    }

    /** Moves the user pin to [lat]/[lon]. */
    fun setUserLocation(lat: Double, lon: Double) {
        // The dealer list is not reloaded here. updateSearchArea later uses these values as its
        // defaults.
        _state.update { it.copy(userLat = lat, userLon = lon) }
    }

    override fun onCleared() {
        // Both safe calls do nothing while socket is null.
        socket?.disconnect()
        socket?.off()
    }
}
