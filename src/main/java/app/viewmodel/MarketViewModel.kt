package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.market.MarketFilters
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MarketViewModel(private val apiService: ApiService) : ViewModel() {
    private val _items = MutableStateFlow<List<StoreListing>>(emptyList())
    val items: StateFlow<List<StoreListing>> = _items

    private val _myListings = MutableStateFlow<List<StoreListing>>(emptyList())
    val myListings: StateFlow<List<StoreListing>> = _myListings

    private val _storeListings = MutableStateFlow<List<StoreListing>>(emptyList())
    val storeListings: StateFlow<List<StoreListing>> = _storeListings

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _filters = MutableStateFlow(MarketFilters())
    val filters: StateFlow<MarketFilters> = _filters

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    private var reloadJob: Job? = null

    init {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Failures are ignored; myListings then keeps its previous value.
            runCatching { apiService.getMe().activeListings }
                .onSuccess { _myListings.value = it }
        }
        reload()
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            runCatching { apiService.getStoreListings() }
                .onSuccess { _storeListings.value = it }
        }
    }

    fun setFilters(filters: MarketFilters) {
        _filters.value = filters
        reload()
    }

    fun cancelListing(id: Int, onSuccess: (Int) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            runCatching { apiService.cancelListing(id) }
                .onSuccess {
                    // Refreshes the market list after the caller's callback runs.
                    onSuccess(id)
                    reload()
                }
                .onFailure { throwable ->
                    if (throwable is kotlinx.coroutines.CancellationException) return@onFailure
                    onError(throwable.message.orEmpty())
                }
        }
    }

    fun reload() {
        // Cancels the previous load so a slower response cannot overwrite items for newer filters.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch(CrashReporter.coroutineHandler) {
            _isLoading.value = true
            _error.value = null
            runCatching {
                // Filters are read when the request starts; source is always "all".
                val response = apiService.getListings(
                    materialType = _filters.value.materialType,
                    source = "all",
                    location = _filters.value.location,
                    maxPrice = _filters.value.maxPrice,
                    radiusKm = _filters.value.radiusKm,
                    userLatitude = _filters.value.userLatitude,
                    userLongitude = _filters.value.userLongitude
                )
                _items.value = response.items
            }.onFailure { throwable ->
                if (throwable is kotlinx.coroutines.CancellationException) return@onFailure
                _error.value = throwable.message ?: "Failed to load listings"
            }
            _isLoading.value = false
        }
    }
}
