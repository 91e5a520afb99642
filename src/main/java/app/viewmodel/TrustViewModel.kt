package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.jobs.SessionJob
import app.reducers.StateReducer
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.repository.TrustRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the trust page state; every job it starts runs under [CrashReporter]'s coroutine handler.
 */
class TrustViewModel(
    val trustRepository: TrustRepository,
    sessionManager: SessionManager,
) : ViewModel() {

    /**
     * Starts with every section Idle, page transactions empty and no submission in flight.
     */
    val _state = MutableStateFlow(
        TrustUiState(
            UiState.Idle,
            TransactionListState(),
            UiState.Idle,
            UiState.Idle,
            UiState.Idle,
            UiState.Idle,
            false,
            null,
            null,
        ),
    )
    val uiState: StateFlow<TrustUiState> = _state.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val state get() = _state

    init {
        // Session work starts with the view model and is cancelled along with viewModelScope.
        viewModelScope.launch(CrashReporter.coroutineHandler, block = SessionJob(sessionManager, this, 29))
    }

    /** Launches a job that runs [loader] and hands its result to [reducer]. */
    fun launchSafely(loader: suspend () -> Any?, reducer: (Any?, Any?) -> Any?) {
        viewModelScope.launch(CrashReporter.coroutineHandler, block = LoadAndPublishState(loader, this, reducer))
    }

    fun loadReputation(index: Int) {
        // Reputation drops back to Idle before the new index loads, so the previous result is not
        // shown meanwhile.
        _state.update { it.copy(reputation = UiState.Idle) }
        launchSafely(TrustRepositoryCall(this, index, 2), StateReducer(22))
    }
    fun refresh() {
        launchSafely(TrustInfoLoader(this, 1), StateReducer(23))
    }
    fun setPageIndex(index: Int) {
        _state.update { it.copy(reviews = UiState.Idle) }
        launchSafely(TrustRepositoryCall(this, index, 3), StateReducer(20))
    }
    fun setRole(role: String) {
        // A fresh list for the new role replaces any transactions already loaded for the old one.
        _state.update { it.copy(transactions = TransactionListState(role = role)) }
        viewModelScope.launch(CrashReporter.coroutineHandler, block = LoadTransactionsSuspend(this, role, null))
    }
    fun verifyOtp(otp: String, onSuccess: (Any?) -> Unit, onError: (Any?) -> Unit) {
        // While a submission is pending, further calls return at once and neither callback runs.
        if (_state.value.isSubmitting) return
        _state.update { it.copy(isSubmitting = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler, block = ResultStateCollector(onSuccess, this, onError, otp))
    }
}
