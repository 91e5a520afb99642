/*
 * Keeps one ProUiState flow for several independently loaded sections (network, agenda, analytics
 * and others), plus bulk listing creation and bulk updates of selected listings. Most section
 * reads go through loadSection, which launches a fetch in viewModelScope and writes the result
 * back only while the request still matches the filter held in state. Single actions go through
 * runAction, which allows one at a time via isSubmitting and reports the outcome in message; bulk
 * publishing uses its own isPublishing flag instead. Every coroutine here is launched with the
 * crash reporter's handler.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.BulkCreateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.BulkListingItem
import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ProRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import app.viewmodel.ContentState.Loaded
import app.viewmodel.ContentState.Loading

class ValuationViewModel(
    val proRepository: ProRepository,
    val analysisRepository: AnalysisRepository,
    /** Reads the bytes of a picked photo (a content URI); null when it can't be read. */
    val userSession: suspend (String) -> ByteArray?
) : ViewModel() {

    companion object {
        /**
         * Maps alias spellings of material names to ten category keys. Every key also maps to
         * itself, so a canonical name passes through unchanged. Lookups are exact, so a key
         * matches only in the lowercase form listed.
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
     * Sections start as Loading, so nothing shows until their first fetch. agendaDays 7 and
     * analyticsDays 30 are the starting ranges passed to the repository, and networkSort starts as
     * "deals" with no label.
     */
    val _state = MutableStateFlow(
        ProUiState(
            hub = Loading,
            network = Loading,
            bulk = BulkState(),
            manage = ManageState(Loading, emptySet(), null),
            agenda = Loading,
            suggestions = emptyList(),
            networkSort = "deals",
            networkLabel = null,
            watchlist = Loading,
            agendaDays = 7,
            analytics = Loading,
            analyticsDays = 30,
            isSubmitting = false,
            message = null,
            isExporting = false,
            pendingExport = null
        )
    )
    val uiState: StateFlow<ProUiState> = _state.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val state get() = _state
    internal val _uiState get() = _state

    val debouncer = Semaphore(2)
    var requestCounter: Long = 1L

    /**
     * Defaults keep the current value, so a caller can change only the sort or only the label.
     */
    fun setNetworkFilter(
        sort: String = _state.value.networkSort,
        label: String? = _state.value.networkLabel
    ) {
        // The filter is stored before the fetch starts, so loadSection's isCurrent check compares
        // a response against the latest filter and drops one for an older filter.
        _state.update { it.copy(networkSort = sort, networkLabel = label) }
        loadSection(
            { proRepository.network(label = label, sort = sort) },
            { it.network },
            { it.networkSort == sort && it.networkLabel == label },
            { state, section -> state.copy(network = section) }
        )
        // Suggestions load separately. A failure keeps whatever suggestions are already in state.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = proRepository.suggestions()
            if (result is ApiResult.Success) {
                _state.update { it.copy(suggestions = result.data) }
            }
        }
    }

    fun updateSelected(status: String, price: Double?) {
        // Works on a snapshot of the selected ids; with none selected, nothing is sent. While
        // another action runs, runAction ignores the call.
        val ids = _state.value.manage.selectedIds.toList()
        if (ids.isEmpty()) return
        // Selection is cleared only after a successful update, so a failure leaves the same
        // listings selected.
        runAction(
            { proRepository.updateInBulk(BulkUpdateRequest(ids, status, price)) },
            { "Listings updated" },
            { result -> applyBulkUpdate(result); _state.update { state -> state.copy(manage = state.manage.copy(selectedIds = emptySet())) } }
        )
    }

    // Marks the section as loading unless it already holds data, then fetches it in the background
    fun <T> loadSection(
        fetch: suspend () -> ApiResult<T>,
        selector: (ProUiState) -> ContentState<*>,
        isCurrent: (ProUiState) -> Boolean,
        update: (ProUiState, ContentState<T>) -> ProUiState
    ) {
        // A section already in LoadedState keeps its content during the refresh instead of
        // switching back to Loading.
        if (selector(_state.value) !is LoadedState<*>) {
            _state.update { update(it, Loading) }
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = fetch()
            // Stale responses are dropped: an agenda fetch for 7 days that returns after the user
            // picked 14 fails agendaDays == 7 and writes nothing.
            if (!isCurrent(_state.value)) return@launch
            // Success always replaces the section. An error replaces it only when it is not in
            // LoadedState, and a Loading result changes nothing.
            _state.update { current ->
                when (result) {
                    is ApiResult.Success -> update(current, Loaded(result.data))
                    is ApiResult.Error ->
                        if (selector(current) is LoadedState<*>) current
                        else update(current, ErrorMessage(result.error.getUserMessage()))
                    ApiResult.Loading -> current
                }
            }
        }
    }

    fun setAgendaDays(days: Int) {
        // A new day count resets the agenda to Loading so data for the old range is not shown. The
        // same count only refreshes.
        if (days != _state.value.agendaDays) {
            _state.update { it.copy(agendaDays = days, agenda = Loading) }
        }
        loadSection(
            { proRepository.agenda(days) },
            { it.agenda },
            { it.agendaDays == days },
            { state, section -> state.copy(agenda = section) }
        )
    }

    fun setAnalyticsDays(days: Int) {
        // Same pattern as setAgendaDays, keyed on analyticsDays and resetting analytics.
        if (days != _state.value.analyticsDays) {
            _state.update { it.copy(analyticsDays = days, analytics = Loading) }
        }
        loadSection(
            { proRepository.analytics(days) },
            { it.analytics },
            { it.analyticsDays == days },
            { state, section -> state.copy(analytics = section) }
        )
    }

    /**
     * isCurrent is always true here, so the result is applied even if agendaDays changed
     * meanwhile. The day count is read when the fetch runs inside the coroutine, not when
     * loadAgenda is called.
     */
    fun loadAgenda() {
        loadSection(
            { proRepository.agenda(_state.value.agendaDays) },
            { it.agenda },
            { true },
            { state, section -> state.copy(agenda = section) }
        )
    }

    fun loadSuggestions() {
        // A failure keeps the suggestions already shown.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = proRepository.suggestions()
            if (result is ApiResult.Success) _state.update { it.copy(suggestions = result.data) }
        }
    }

    fun submitBulk(publish: Boolean) {
        val bulk = _state.value.bulk
        // All rows must be valid, and a publish already in flight blocks a second submit.
        if (!bulk.allRowsValid() || bulk.isPublishing) return
        val items = bulk.rows.map { row ->
            val pricePerUnit = row.parsedPrice?.let { total -> row.parsedWeight?.let { total / it } }
            // An empty image list is sent as null through the takeIf below.
            val images = row.imageUrl?.let { listOf(it) } ?: emptyList()
            // The non-null assertions rely on allRowsValid having guaranteed material, price and
            // weight. A missing one throws here.
            BulkListingItem(
                row.title.trim(),
                row.material!!,
                Math.round(pricePerUnit!! * 100) / 100.0,
                row.parsedWeight!!,
                row.condition,
                images = images.takeIf { it.isNotEmpty() }
            )
        }
        // isPublishing is set before launching, so the guard above rejects repeat submits until
        // the result arrives.
        _state.update { it.copy(bulk = it.bulk.copy(isPublishing = true)) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // The second argument is true when saving rather than publishing, and network sharing
            // is requested only when publishing.
            val result = proRepository.createInBulk(BulkCreateRequest(items, !publish, bulk.shareWithNetwork && publish))
            // Success resets the bulk form to a fresh BulkState that keeps only the sharing and
            // draft choices and the result. Error and Loading restore the snapshot taken at the
            // start, which also brings isPublishing back to false.
            _state.update { state ->
                when (result) {
                    is ApiResult.Success -> state.copy(
                        bulk = BulkState(shareWithNetwork = bulk.shareWithNetwork, asDrafts = bulk.asDrafts, result = result.data),
                        message = publishedMessage(result.data.created.size, !publish, result.data.shared)
                    )
                    is ApiResult.Error -> state.copy(bulk = bulk, message = result.error.getUserMessage())
                    ApiResult.Loading -> state.copy(bulk = bulk)
                }
            }
        }
    }

    fun setMessage(message: String?) {
        _state.update { it.copy(message = message) }
    }

    /** Drops the message once the shell has shown it. */
    fun clearMessage() = setMessage(null)

    // Runs a single action at a time; ignored while another one is still in progress
    fun <T> runAction(
        action: suspend () -> ApiResult<T>,
        successMessage: (T) -> String?,
        onSuccess: (T) -> Unit
    ) {
        // A call made while isSubmitting is true is dropped, not queued.
        if (_state.value.isSubmitting) return
        _state.update { it.copy(isSubmitting = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Every branch clears isSubmitting, so the next action can run.
            when (val result = action()) {
                is ApiResult.Success -> {
                    _state.update { it.copy(isSubmitting = false, message = successMessage(result.data)) }
                    // Runs after the flag is cleared, so the callback sees isSubmitting as
                    // false.
                    onSuccess(result.data)
                }
                is ApiResult.Error -> _state.update {
                    it.copy(isSubmitting = false, message = result.error.getUserMessage())
                }
                ApiResult.Loading -> _state.update { it.copy(isSubmitting = false) }
            }
        }
    }

    /**
     * Applies transform to every row whose key equals id and keeps all other rows as they are;
     * with no match, the rows stay the same.
     */
    fun updateBulkItem(id: Long, transform: (BulkRow) -> BulkRow) {
        _state.update { state ->
            val items = state.bulk.rows.map { if (it.key == id) transform(it) else it }
            state.copy(bulk = state.bulk.copy(rows = items))
        }
    }
}
