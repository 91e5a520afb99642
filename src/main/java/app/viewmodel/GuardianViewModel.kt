package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.repository.GuardianRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GuardianViewModel(
    private val repository: GuardianRepository
) : ViewModel() {

    /**
     * Arguments are positional, so reordering GuardianUiState's constructor parameters silently
     * changes this initial state.
     */
    private val _uiState: MutableStateFlow<GuardianUiState> = MutableStateFlow(
        GuardianUiState(
            IdleLoadState, 30, IdleLoadState, CaseQueryState(), IdleLoadState, IdleLoadState, IdleLoadState,
            FeedbackState("NEW", emptyList(), 0, false, false, false, null, null), IdleLoadState, false, null
        )
    )
    val uiState: StateFlow<GuardianUiState> = _uiState.asStateFlow()

    fun loadGuardian(
        page: Int
    ) {
        val cases = this._uiState.value.cases
        // The query is captured before launching so the response can be matched against the query
        // it answered.
        val tuple =
            Pair(cases.status, cases.filter)
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val (status, filter) = tuple
            // This does not set isLoading itself; setFilter sets it before calling here.
            when (val result = repository.getCases(status, filter, page)) {
                is ApiResult.Success -> _uiState.update {
                    // Results for a query that has since changed are dropped
                    if (it.cases.status == status && it.cases.filter == filter) {
                        it.copy(cases = it.cases.copy(items = result.data, page = page, isLoading = false))
                    } else {
                        it
                    }
                }
                is ApiResult.Error -> _uiState.update {
                    // Errors for an outdated query are dropped as well.
                    if (it.cases.status == status && it.cases.filter == filter) {
                        it.copy(cases = it.cases.copy(isLoading = false, error = result.error.userMessage))
                    } else {
                        it
                    }
                }
                ApiResult.Loading -> Unit
            }
        }
    }

    fun retry() {
        updateState({
            repository.getOverview()
        }, { it.overview }, { state, load -> state.copy(overview = load) })
    }

    fun reset() {
        updateState({
            repository.getStats()
        }, { it.stats }, { state, load -> state.copy(stats = load) })
    }

    fun selectTab(
        days: Int
    ) {
        val state = this._uiState
        // A new window clears the old window's numbers; the same window keeps loaded data visible
        // during the refresh.
        if (days != state.value.healthDays) {
            state.update { it.copy(healthDays = days, health = IdleLoadState) }
        }
        updateState({
            repository.getHealth(days)
        }, { it.health }, { current, load -> if (current.healthDays == days) current.copy(health = load) else current })
    }

    fun setFilter(
        status: String = _uiState.value.cases.status,
        filter: CaseFilter = _uiState.value.cases.filter
    ) {
        // A fresh CaseQueryState drops the old items, page and error, so every filter change
        // restarts at page 1.
        _uiState.update { it.copy(cases = CaseQueryState(status = status, filter = filter, isLoading = true)) }
        loadGuardian(1)
    }

    fun setPage(
        page: Int
    ) {
        // Clearing first means updateState never keeps the previous page on screen, and a failure
        // shows an error instead of old data.
        _uiState.update { it.copy(casePage = IdleLoadState) }
        updateState({
            repository.getCasePage(page)
        }, { it.casePage }, { state, load -> state.copy(casePage = load) })
    }

    fun setSearchQuery(
        status: String
    ) {
        // The old status's items are cleared so they never show under the new status.
        _uiState.update {
            it.copy(
                feedback = it.feedback.copy(
                    status = status,
                    items = emptyList(),
                    isLoading = true,
                    isLoadingMore = false,
                    error = null
                )
            )
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = repository.getFeedback(status)) {
                is ApiResult.Success -> _uiState.update {
                    if (it.feedback.status == status) {
                        it.copy(feedback = it.feedback.copy(items = result.data, isLoading = false))
                    } else {
                        it
                    }
                }
                is ApiResult.Error -> _uiState.update {
                    if (it.feedback.status == status) {
                        it.copy(feedback = it.feedback.copy(isLoading = false, error = result.error.userMessage))
                    } else {
                        it
                    }
                }
                ApiResult.Loading -> Unit
            }
        }
        // Counts load independently; a failure is ignored and the last counts stay.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = repository.getFeedbackCounts()
            if (result is ApiResult.Success) {
                _uiState.update { it.copy(feedbackCounts = LoadedState(result.data)) }
            }
        }
    }

    fun <T> submitRequest(
        successMessage: String,
        block: suspend () -> ApiResult<T>,
        onDone: (T) -> Unit
    ) {
        val state = this._uiState
        // A call made while one is pending is dropped, not queued.
        if (state.value.isSubmitting) {
            return
        }
        state.update { it.copy(isSubmitting = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = block()) {
                is ApiResult.Success -> {
                    state.update { it.copy(isSubmitting = false, message = successMessage) }
                    // onDone runs only on success, after the flag is cleared, so it may start
                    // another submission.
                    onDone(result.data)
                }
                is ApiResult.Error -> state.update {
                    it.copy(isSubmitting = false, message = result.error.userMessage)
                }
                ApiResult.Loading -> Unit
            }
        }
    }

    fun updateState(
        load: suspend () -> ApiResult<*>,
        selector: (GuardianUiState) -> LoadState,
        reducer: (GuardianUiState, LoadState) -> GuardianUiState
    ) {
        val state = this._uiState
        // Loaded data stays visible while reloading; otherwise the slot shows idle.
        if (selector.invoke(state.value) !is LoadedState) {
            state.update { reducer.invoke(it, IdleLoadState) }
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = load()
            state.update { current ->
                when (result) {
                    is ApiResult.Success -> reducer(current, LoadedState(result.data))
                    // A failed reload keeps data that is already shown
                    is ApiResult.Error ->
                        if (selector(current) is LoadedState) current
                        else reducer(current, ErrorLoadState(result.error.userMessage))
                    ApiResult.Loading -> current
                }
            }
        }
    }
}
