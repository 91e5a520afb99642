package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.BulkListingItem
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ProRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import session.UserSession
import util.ImageUrlParser

class ValuationViewModel(
    val proRepository: ProRepository,
    val analysisRepository: AnalysisRepository,
    val userSession: UserSession
) : ViewModel() {

    companion object {
        /**
         * Maps spelling variants and local names onto one category. Every target value is also a
         * key mapping to itself, so category names already in that form pass through unchanged.
         */
        val CATEGORY_ALIASES = mapOf(
            "copper" to "copper",
            "tamba" to "copper",
            "brass" to "copper",
            "aluminum" to "aluminum",
            "aluminium" to "aluminum",
            "alu" to "aluminum",
            "cans" to "aluminum",
            "iron" to "iron",
            "steel" to "iron",
            "metal" to "iron",
            "metal_iron" to "iron",
            "metel_iron" to "iron",
            "loha" to "iron",
            "tin" to "iron",
            "plastic" to "plastic",
            "pet" to "plastic",
            "hdpe" to "plastic",
            "pvc" to "plastic",
            "paper" to "paper",
            "books" to "paper",
            "newspaper" to "paper",
            "cardboard" to "cardboard",
            "carton" to "cardboard",
            "glass" to "glass",
            "rubber" to "rubber",
            "tyre" to "rubber",
            "tire" to "rubber",
            "ewaste" to "ewaste",
            "e-waste" to "ewaste",
            "electronics" to "ewaste",
            "bio" to "bio",
            "organic" to "bio"
        )
    }

    /**
     * Every section starts as Loading, so the screen shows progress until its first fetch
     * finishes.
     */
    val _state = MutableStateFlow(
        ProUiState(
            network = Loading,
            bulk = BulkState(),
            manage = ManageState(Loading, emptySet(), null),
            agenda = Loading,
            suggestions = Loading,
            networkSort = "deals",
            networkLabel = null,
            networkRanges = emptyList(),
            agendaDays = 7,
            analytics = Loading,
            analyticsDays = 30,
            insights = Loading,
            actionInProgress = false,
            message = null,
            rubLoading = false,
            latestValuation = null
        )
    )
    val uiState: StateFlow<ProUiState> = _state.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val state get() = _state
    internal val _uiState get() = _state

    val debouncer = Semaphore(2)
    var requestCounter: Long = 1L

    fun setNetworkFilter(
        sort: String = _state.value.networkSort,
        label: String? = _state.value.networkLabel
    ) {
        _state.update { it.copy(networkSort = sort, networkLabel = label) }
        // isCurrent compares against the sort and label requested here, so a slow response for an
        // earlier filter is dropped instead of overwriting newer results.
        loadSection(
            { proRepository.network(sort, label) },
            { it.network },
            { it.networkSort == sort && it.networkLabel == label },
            { state, section -> state.copy(network = section) }
        )
        // Ranges load separately. A failure keeps whatever ranges are already in state.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = proRepository.network()
            if (result is ApiResult.Success) {
                _state.update { it.copy(networkRanges = result.data) }
            }
        }
    }

    fun updateSelected(status: String?, price: Double?) {
        val ids = _state.value.manage.selectedIds.toList()
        // An empty selection sends no request.
        if (ids.isEmpty()) return
        // The selection is cleared only on success, so a failed update leaves it in place for a
        // retry.
        runAction(
            { proRepository.updateInBulk(ids, status, price) },
            { "Listings updated" },
            { _ -> _state.update { state -> state.copy(manage = state.manage.copy(selectedIds = emptySet())) } }
        )
    }

    // Marks the section as loading unless it already holds data, then fetches it in the background
    fun <T> loadSection(
        fetch: suspend () -> ApiResult<T>,
        selector: (ProUiState) -> LoadState<*>,
        isCurrent: (ProUiState) -> Boolean,
        update: (ProUiState, LoadState<*>) -> ProUiState
    ) {
        // Keeping a Loaded section means a refresh does not replace visible data with a spinner.
        if (selector(_state.value) !is Loaded<*>) {
            _state.update { update(it, Loading) }
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = fetch()
            // Checked against the state when the response arrives, not when it was requested. A
            // response for outdated parameters is discarded.
            if (!isCurrent(_state.value)) return@launch
            // An error replaces the section only when it has no data. A failed refresh silently
            // keeps the old data.
            _state.update { current ->
                when (result) {
                    is ApiResult.Success -> update(current, Loaded(result.data))
                    is ApiResult.Error ->
                        if (selector(current) is Loaded<*>) current
                        else update(current, ErrorMessage(result.error.getUserMessage()))
                    ApiResult.Loading -> current
                }
            }
        }
    }

    fun setAgendaDays(days: Int) {
        // A new day count resets analytics to Loading so data for the old range is not shown. The
        // same count only refreshes.
        if (days != _state.value.agendaDays) {
            _state.update { it.copy(agendaDays = days, analytics = Loading) }
        }
        // Tied to agendaDays, so when days are switched quickly only the latest selection's
        // response is applied.
        loadSection(
            { proRepository.analytics(days) },
            { it.analytics },
            { it.agendaDays == days },
            { state, section -> state.copy(analytics = section) }
        )
    }

    fun setAnalyticsDays(days: Int) {
        // Same pattern as setAgendaDays, keyed on analyticsDays and resetting insights.
        if (days != _state.value.analyticsDays) {
            _state.update { it.copy(analyticsDays = days, insights = Loading) }
        }
        loadSection(
            { analysisRepository.insights(days) },
            { it.insights },
            { it.analyticsDays == days },
            { state, section -> state.copy(insights = section) }
        )
    }

    fun loadAgenda() {
        // isCurrent is always true, so overlapping loads apply in the order they complete.
        loadSection(
            { proRepository.agenda() },
            { it.agenda },
            { true },
            { state, section -> state.copy(agenda = section) }
        )
    }

    fun loadSuggestions() {
        loadSection(
            { proRepository.suggestions() },
            { it.suggestions },
            { true },
            { state, section -> state.copy(suggestions = section) }
        )
    }

    fun submitBulk(publish: Boolean) {
        val bulk = _state.value.bulk
        // Blocks invalid forms and a second submit while one is in flight.
        if (!bulk.canSubmit() || bulk.isSubmitting) return
        val items = bulk.items.map { row ->
            val pricePerUnit = row.price?.let { total -> row.quantity?.let { total / it } }
            val images = row.images?.let { ImageUrlParser.parse(it) } ?: emptyList()
            // The non-null assertions rely on canSubmit having guaranteed category, price and
            // quantity. A missing one throws here.
            BulkListingItem(
                row.name.trim(),
                row.category!!,
                Math.round(pricePerUnit!! * 100) / 100.0,
                row.quantity!!,
                row.condition,
                imageUrls = images.takeIf { it.isNotEmpty() }
            )
        }
        // Set before launching so the guard above rejects repeated taps.
        _state.update { it.copy(bulk = it.bulk.copy(isSubmitting = true)) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = proRepository.createInBulk(items, publish)
            _state.update { state ->
                when (result) {
                    is ApiResult.Success -> state.copy(bulk = BulkState())
                    is ApiResult.Error -> state.copy(bulk = bulk, message = result.error.getUserMessage())
                    ApiResult.Loading -> state.copy(bulk = bulk)
                }
            }
        }
    }

    fun setMessage(message: String?) {
        _state.update { it.copy(message = message) }
    }

    // Runs a single action at a time; ignored while another one is still in progress
    fun <T> runAction(
        action: suspend () -> ApiResult<T>,
        successMessage: (T) -> String?,
        onSuccess: (T) -> Unit
    ) {
        // Ignored while another action runs. The flag is cleared on every result type.
        if (_state.value.actionInProgress) return
        _state.update { it.copy(actionInProgress = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = action()) {
                is ApiResult.Success -> {
                    _state.update { it.copy(actionInProgress = false, message = successMessage(result.data)) }
                    // Runs after the flag is cleared, so the callback sees actionInProgress as
                    // false.
                    onSuccess(result.data)
                }
                is ApiResult.Error -> _state.update {
                    it.copy(actionInProgress = false, message = result.error.getUserMessage())
                }
                ApiResult.Loading -> _state.update { it.copy(actionInProgress = false) }
            }
        }
    }

    fun updateBulkItem(id: Long, transform: (BulkRow) -> BulkRow) {
        // Only the row with a matching id changes. An unknown id changes nothing.
        _state.update { state ->
            val items = state.bulk.items.map { if (it.id == id) transform(it) else it }
            state.copy(bulk = state.bulk.copy(items = items))
        }
    }
}
