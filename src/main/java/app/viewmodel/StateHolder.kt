/*
 * View model for trust transactions, disputes and a referral submit flow, exposed as a read-only
 * StateFlow over one private MutableStateFlow. Auth changes drive it: a signed-in user triggers a
 * status refresh, and a signed-out one resets the loaded content to idle. The loaders share
 * performApiCall, which runs each repository call in its own coroutine and hands the wrapped
 * result to a reducer that writes one slot.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.repository.TrustRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StateHolder(
    private val trustRepository: TrustRepository,
    sessionManager: SessionManager
) : ViewModel() {
    internal val state = MutableStateFlow(
        TrustUiState(IdleState, TransactionListState(), IdleState, IdleState, IdleState, IdleState, false, null, null)
    )
    val uiState: StateFlow<TrustUiState> = state.asStateFlow()

    private var detailRequest = 0
    private var itemRequest = 0

    init {
        // The collector lives as long as viewModelScope, so every auth emission starts a new
        // refresh.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            sessionManager.authState.collect { auth ->
                if (auth.isAuthenticated && !auth.userId.isNullOrBlank()) {
                    refresh()
                } else {
                    // Only content slots are reset; the role filter and submission flag keep their
                    // values.
                    state.update {
                        it.copy(
                            transactions = IdleState,
                            transaction = IdleState,
                            confirmation = IdleState,
                            rating = IdleState,
                            dispute = IdleState
                        )
                    }
                }
            }
        }
    }

    /**
     * Success becomes LoadedState with the data, Error becomes ErrorMessage with the user text,
     * and Loading writes nothing. Calls are neither cancelled nor ordered, so when two run at once
     * the one finishing last wins.
     */
    private fun performApiCall(
        apiCall: suspend () -> ApiResult<*>,
        reducer: (TrustUiState, ContentState) -> TrustUiState
    ) {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = apiCall()) {
                is ApiResult.Loading -> {}
                is ApiResult.Success -> state.update { s -> reducer(s, LoadedState(result.data)) }
                is ApiResult.Error -> state.update { s -> reducer(s, ErrorMessage(result.error.getUserMessage())) }
            }
        }
    }

    fun refresh() {
        performApiCall(
            apiCall = { trustRepository.getSummary() },
            reducer = { s, st -> s.copy(transactions = st) }
        )
    }

    /**
     * The filter is replaced by a fresh TransactionListState, so its other fields return to their
     * defaults. The list is then refetched for that role.
     */
    fun setRoleFilter(role: String) {
        state.update { it.copy(filter = TransactionListState(role = role)) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = trustRepository.getTransactions(role)) {
                is ApiResult.Loading -> {}
                is ApiResult.Success -> state.update {
                    it.copy(transactions = LoadedState(result.data))
                }
                is ApiResult.Error -> state.update {
                    it.copy(transactions = ErrorMessage(result.error.getUserMessage()))
                }
            }
        }
    }

    fun loadDetail(id: Int) {
        // Clearing first keeps an earlier transaction's detail from showing while this one loads.
        state.update { it.copy(transaction = IdleState) }
        val request = ++detailRequest
        performApiCall(
            apiCall = { trustRepository.getTransaction(id) },
            reducer = { s, st -> if (request == detailRequest) s.copy(transaction = st) else s }
        )
    }

    fun loadItem(id: Int) {
        // This is the same reset as loadDetail, applied to the dispute slot.
        state.update { it.copy(dispute = IdleState) }
        val request = ++itemRequest
        performApiCall(
            apiCall = { trustRepository.getDispute(id) },
            reducer = { s, st -> if (request == itemRequest) s.copy(dispute = st) else s }
        )
    }

    fun submitReferral(message: String, block: suspend () -> ApiResult<*>, onSuccess: (Any?) -> Unit) {
        // Drops the call while one is already running. The flag is cleared on Success or Error but
        // stays set if block returns Loading.
        if (state.value.isSubmitting) return
        state.update { it.copy(isSubmitting = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
                when (val result = block()) {
                    is ApiResult.Loading -> {}
                    is ApiResult.Success -> {
                        state.update { it.copy(isSubmitting = false) }

                        // onSuccess gets the raw data after the flag clears; an Error shows no
                        // message here.
                        onSuccess(result.data )
                    }
                    is ApiResult.Error -> {
                        state.update { it.copy(isSubmitting = false) }
                    }
                }
        }
    }
}
