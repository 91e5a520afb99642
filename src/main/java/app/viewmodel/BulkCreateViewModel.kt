/*
 * Keeps one MutableStateFlow of ProUiState that every method reads and changes through copy.
 * Section loads for agenda, analytics, listings, overview and stats go through launchRequest,
 * which calls a ProRepository method in viewModelScope and writes back a LoadState only while the
 * selection that started it still holds. Write actions go through launchIfIdle or submitBulk,
 * which use an isSubmitting flag to refuse a second request while one runs and put error text into
 * message.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.ItemStore
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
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

class BulkCreateViewModel(
    internal val proRepository: ProRepository,
    private val analysisRepository: AnalysisRepository,
    private val itemStore: ItemStore,
) : ViewModel() {

    internal val state = MutableStateFlow(ProUiState())
    val uiState: StateFlow<ProUiState> = state.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val _state get() = state

    private val requestGate = Semaphore(2)

    private var nextRowId = 1L

    /**
     * A new day count first replaces the agenda with Loading so the old range's data is hidden;
     * reselecting the same count keeps loaded data visible while it reloads. Selecting 7 and then
     * 30 drops the 7-day response.
     */
    fun selectTab(days: Int) {
        if (days != state.value.agendaDays)
            state.update { it.copy(agendaDays = days, agenda = LoadState.Loading) }
        launchRequest(
            load = { proRepository.agenda(days) },
            loadState = { it.agenda },
            update = { st, s -> st.copy(agenda = s) },
            isCurrent = { it.agendaDays == days })
    }

    fun selectMode(days: Int) {
        if (days != state.value.analyticsDays)
            state.update { it.copy(analyticsDays = days, analytics = LoadState.Loading) }
        launchRequest(
            load = { proRepository.analytics(days) },
            loadState = { it.analytics },
            update = { st, s -> st.copy(analytics = s) },
            isCurrent = { it.analyticsDays == days })
    }

    /**
     * loadState reads the section, update writes it back through copy, and isCurrent decides when
     * the request completes whether the response still matches the state.
     */
    private fun <T> launchRequest(
        load: suspend () -> ApiResult<T>,
        loadState: (ProUiState) -> LoadState<T>,
        isCurrent: (ProUiState) -> Boolean,
        update: (ProUiState, LoadState<T>) -> ProUiState,
    ) {
        // Loaded data stays on screen during a reload; only a section without data switches to
        // Loading.
        if (loadState(state.value) !is LoadState.Loaded)
            state.update { st -> update(st, LoadState.Loading) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = load()
            // Success becomes Loaded, Error becomes Error with the user message, and any other
            // result keeps the section as it is.
            state.update { st ->
                // Results for a selection that has since changed are dropped.
                if (!isCurrent(st)) st
                else update(
                    st,
                    when (result) {
                        is ApiResult.Success -> LoadState.Loaded(result.data)
                        is ApiResult.Error -> LoadState.Error(result.error.getUserMessage())
                        else -> loadState(st)
                    },
                )
            }
        }
    }

    /**
     * The defaults read the current sort and label at call time, so updateSort() with no arguments
     * reloads listings with the existing filter.
     */
    fun updateSort(
        sort: String = state.value.networkSort,
        label: String? = state.value.networkLabel,
    ) {
        // The filter is stored before the request so that isCurrent can discard a response for an
        // older sort and label pair.
        state.update { it.copy(networkSort = sort, networkLabel = label) }
        launchRequest(
            load = { proRepository.myListings(sort = sort, label = label) },
            loadState = { it.listings },
            update = { st, s -> st.copy(listings = s) },
            isCurrent = { it.networkSort == sort && it.networkLabel == label },
        )
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            proRepository.suggestions()
        }
    }

    fun refresh() {
        // isCurrent always returns true, so every hub response is applied, even one that finishes
        // after a newer call.
        launchRequest(
            load = { proRepository.hub() },
            loadState = { it.overview },
            update = { st, s -> st.copy(overview = s) },
            isCurrent = { true },
        )
    }

    fun updatePrice(material: String?, price: Double?) {
        // The selection is copied when the method is called; an empty selection sends no request.
        val ids = state.value.selection.selectedIds.toList()
        if (ids.isEmpty()) return
        // On success the listings reload through updateSort with the current filter.
        launchIfIdle(
            action = { proRepository.updateInBulk(ids, material, price) },
            messageFor = { it.getUserMessage() },
            onSuccess = { updateSort() },
        )
    }

    fun resetState() = launchRequest(
        load = { proRepository.getStats() },
        loadState = { it.stats },
        update = { st, s -> st.copy(stats = s) },
        isCurrent = { true },
    )

    fun setQuery(query: String?) = state.update { it.copy(message = query) }

    fun submitBulk(publish: Boolean) {
        val bulk = state.value.bulk
        // An invalid form or a bulk submit already in flight makes the call do nothing.
        if (bulk.canSubmit() && !bulk.isSubmitting) {
            // Each row's total is divided by its quantity and rounded to two decimals: total 100
            // with quantity 3 gives 33.333…, Math.round(3333.33) = 3333, then 33.33. The !!
            // operators throw if a row lacks a category, a total price or a quantity.
            val items = bulk.rows.map { row ->
                val pricePerUnit = row.totalPrice()?.let { total ->
                    row.quantity()?.let { quantity -> total.toDouble() / quantity }
                }
                // A row without an image URL sends images as null rather than as an empty list.
                val images = row.imageUrl?.let { listOf(it) } ?: emptyList()
                BulkListingItem(
                    row.title.trim(),
                    row.category!!,
                    Math.round(pricePerUnit!! * 100) / 100.0,
                    row.quantity()!!,
                    row.unit,
                    images = images.takeIf { it.isNotEmpty() },
                )
            }
            // The flag is set before launching, so a repeated tap sees it and returns.
            state.update { it.copy(bulk = it.bulk.copy(isSubmitting = true)) }
            viewModelScope.launch(CrashReporter.coroutineHandler) {
                val result = proRepository.createInBulk(items, publish)
                // Success replaces bulk with a fresh BulkState; failure restores the rows captured
                // before submission, clears isSubmitting and shows the error.
                state.update { st ->
                    st.copy(
                        bulk = if (result is ApiResult.Success) BulkState() else bulk.copy(isSubmitting = false),
                        message = if (result is ApiResult.Error) result.error.getUserMessage() else st.message,
                    )
                }
            }
        }
    }

    /**
     * Only rows whose id matches are transformed; an unknown id leaves the rows unchanged.
     */
    fun updateRow(id: Long, transform: (BulkRow) -> BulkRow) {
        state.update { st ->
            st.copy(bulk = st.bulk.copy(rows = st.bulk.rows.map { if (it.id == id) transform(it) else it }))
        }
    }

    /**
     * Uses the top-level isSubmitting flag, which is separate from the bulk form's own flag.
     */
    private fun <T> launchIfIdle(
        action: suspend () -> ApiResult<T>,
        messageFor: (AppError) -> String,
        onSuccess: (T) -> Unit,
    ) {
        if (state.value.isSubmitting) return
        state.update { it.copy(isSubmitting = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val outcome = action()) {
                is ApiResult.Success -> {
                    // The message is cleared before onSuccess runs, so a follow-up reload starts
                    // without an old error.
                    state.update { it.copy(isSubmitting = false, message = null) }
                    onSuccess(outcome.data)
                }
                is ApiResult.Error -> state.update {
                    it.copy(isSubmitting = false, message = messageFor(outcome.error))
                }
                // A Loading outcome only clears the flag, so later actions are not blocked.
                ApiResult.Loading -> state.update { it.copy(isSubmitting = false) }
            }
        }
    }

    /**
     * linkedMapOf keeps the listed order for iteration; several keywords share one key, for
     * example "tamba" and "brass" both give "copper".
     */
    companion object {
        /** Maps material keywords and common spellings to their canonical material key. */
        val materialByKeyword = linkedMapOf(
            "copper" to "copper", "tamba" to "copper", "brass" to "copper",
            "aluminum" to "aluminum", "aluminium" to "aluminum", "alu" to "aluminum", "cans" to "aluminum",
            "iron" to "iron", "steel" to "iron", "metal" to "iron", "metal_iron" to "iron",
            "metel_iron" to "iron", "loha" to "iron", "tin" to "iron",
            "plastic" to "plastic", "pet" to "plastic", "hdpe" to "plastic", "pvc" to "plastic",
            "paper" to "paper", "books" to "paper", "newspaper" to "paper",
            "cardboard" to "cardboard", "carton" to "cardboard",
            "glass" to "glass",
            "rubber" to "rubber", "tyre" to "rubber", "tire" to "rubber",
            "ewaste" to "ewaste", "e-waste" to "ewaste", "electronics" to "ewaste",
            "bio" to "bio", "organic" to "bio",
        )
    }
}
