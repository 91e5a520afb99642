package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.market.MarketFilters
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.MarketTrend
import com.milarel.scrap_exchange_valuation_system.ui.market.RelatedState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MarketViewModel(internal val apiService: ApiService) : ViewModel() {
    private val _items = MutableStateFlow<List<ApiListing>>(emptyList())
    val items: StateFlow<List<ApiListing>> = _items

    private val _myListings = MutableStateFlow<List<ApiListing>>(emptyList())
    val myListings: StateFlow<List<ApiListing>> = _myListings

    private val _storeListings = MutableStateFlow<List<ApiListing>>(emptyList())
    val storeListings: StateFlow<List<ApiListing>> = _storeListings

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _filters = MutableStateFlow(MarketFilters())
    val filters: StateFlow<MarketFilters> = _filters

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    private var reloadJob: Job? = null
    private var loadJob: Job? = null

    // The marketplace feed, and the names the tasks in this package use for it and its flags
    // (loadListingsAction, ListingLoader).
    private val _listings = MutableStateFlow<List<ApiListing>>(emptyList())
    val listings: StateFlow<List<ApiListing>> = _listings
    internal val featured get() = _listings
    internal val selected get() = _error
    internal val isRefreshing get() = _isLoading
    private val _related = MutableStateFlow<RelatedState?>(null)
    val related: StateFlow<RelatedState?> = _related

    private val _trends = MutableStateFlow<List<MarketTrend>>(emptyList())
    val trends: StateFlow<List<MarketTrend>> = _trends

    /** Sets the filters and reloads the feed with them. */
    fun applyFilters(filters: MarketFilters) {
        _filters.value = filters
        load()
    }

    /** Loads the market price trends (home screen); failures keep the trends already shown. */
    fun loadTrends() {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            runCatching { requireNotNull(apiService.getMarketTrends().body()) }
                .onSuccess { _trends.value = it }
        }
    }

    /** Reloads the feed (the shell calls it when the market tab opens). */
    fun refresh() = load()

    /** Loads the feed for the current filters; a newer load cancels the one still running. */
    fun load() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(CrashReporter.coroutineHandler) { loadListingsAction(this@MarketViewModel) }
    }

    /** Opens one listing: [onSuccess] with it, or [onError] with true when the server no longer has it. */
    fun launchAction(listingId: Int, onError: (Boolean) -> Unit, onSuccess: (ApiListing) -> Unit) {
        viewModelScope.launch(CrashReporter.coroutineHandler) { ListingLoader(listingId, onSuccess, onError, this@MarketViewModel).load() }
    }

    /** The listing with [listingId], or null when it can't be loaded (see ListingLoader). */
    suspend fun findListing(listingId: Int): ApiListing? {
        var found: ApiListing? = null
        ListingLoader(listingId, { found = it }, {}, this).load()
        return found
    }

    /** Loads the listings related to [listingId] into [related], starting from Loading. */
    fun loadRelated(listingId: Int) {
        _related.value = RelatedState.Loading
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            _related.value = try {
                apiService.getRelatedListings(listingId).body()?.data?.let { RelatedState.Loaded(it) } ?: RelatedState.Failed
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                RelatedState.Failed
            }
        }
    }

    init {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Failures are ignored; myListings then keeps its previous value.
            runCatching { requireNotNull(apiService.getMe().body()?.data).listings }
                .onSuccess { _myListings.value = it }
        }
        reload()
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            runCatching { requireNotNull(apiService.getStoreListings().body()?.data).listings }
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
                // Filters are read when the request starts.
                val response = apiService.searchListings(_filters.value.toQuery())
                _items.value = requireNotNull(response.body()?.data).listings
            }.onFailure { throwable ->
                if (throwable is kotlinx.coroutines.CancellationException) throw throwable
                _error.value = throwable.message ?: "Failed to load listings"
            }
            _isLoading.value = false
        }
    }
}
