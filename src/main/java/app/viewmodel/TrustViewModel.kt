package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.util.Base64
import app.common.ApiConfig
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.CreatePaymentMethodRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason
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
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            sessionManager.accessToken.collect { token -> _state.update { it.copy(authToken = token) } }
        }
    }

    /** Launches a job that runs [loader] and hands its result to [reducer]. */
    fun <T> launchSafely(loader: suspend () -> ApiResult<T>, reducer: (TrustUiState, ContentState<T>) -> TrustUiState) {
        viewModelScope.launch(CrashReporter.coroutineHandler) { loadAndPublish(loader, reducer) }
    }

    private var disputeRequest = 0
    private var transactionRequest = 0

    fun load(index: Int) {
        // The dispute drops back to Idle before the new id loads, so the previous result is not
        // shown meanwhile.
        _state.update { it.copy(dispute = UiState.Idle) }
        val request = ++disputeRequest
        launchSafely({ trustRepository.getDispute(index) }) { s, r -> if (request == disputeRequest) s.copy(dispute = r) else s }
    }
    fun loadPaymentMethods() {
        launchSafely({ trustRepository.getPaymentMethods() }) { s, r -> s.copy(paymentMethods = r) }
    }
    fun showTransaction(index: Int) {
        _state.update { it.copy(transaction = UiState.Idle) }
        val request = ++transactionRequest
        launchSafely({ trustRepository.getTransaction(index) }) { s, r -> if (request == transactionRequest) s.copy(transaction = r) else s }
    }
    fun showRole(role: String) {
        // A fresh list for the new role replaces any transactions already loaded for the old one.
        _state.update { it.copy(transactions = TransactionListState(role = role)) }
        viewModelScope.launch(CrashReporter.coroutineHandler, block = TransactionsLoadContinuation(this, role, null))
    }
    @Suppress("UNCHECKED_CAST")
    fun <T> launchAction(successMessage: String, request: suspend () -> ApiResult<T>, onSuccess: (T) -> Unit) {
        // While a submission is pending, further calls return at once and the callback does not run.
        if (_state.value.isSubmitting) return
        _state.update { it.copy(isSubmitting = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            ResultStateCollector(request, this@TrustViewModel, { onSuccess(it as T) }, successMessage)()
        }
    }

    /** Marks the snackbar message as shown. */
    fun clearMessage() {
        _state.update { it.copy(message = null) }
    }

    /** The host the dispute's evidence paths are relative to. */
    val fileBaseUrl: String get() = ApiConfig.apiBaseUrl

    fun loadSummary() {
        launchSafely({ trustRepository.getSummary() }) { s, r -> s.copy(summary = r) }
    }

    fun loadGuidelines() {
        launchSafely({ trustRepository.getGuidelines() }) { s, r -> s.copy(guidelines = r) }
    }

    /** Opens a dispute with the photos (Base64 JPEGs); [onOpened] gets the new dispute's id. */
    fun openDispute(transactionId: Int, reason: DisputeReason, description: String, photos: List<String>, onOpened: (Int) -> Unit) =
        launchAction("Dispute opened. The other party has been notified", {
            trustRepository.openDispute(transactionId, reason, description, photos.map { Base64.decode(it, Base64.NO_WRAP) })
        }) { dispute -> onOpened(dispute.id) }

    /** Adds a note and photos (Base64 JPEGs) to the dispute, shows the updated dispute, then runs [onDone]. */
    fun addEvidence(disputeId: Int, note: String, photos: List<String>, onDone: () -> Unit) =
        launchAction("Evidence added", {
            uploadEvidence(disputeId, note, photos.map { Base64.decode(it, Base64.NO_WRAP) })
        }) { dispute -> DisputeActionHandler(this, 0)(dispute); onDone() }

    fun withdraw(disputeId: Int) =
        launchAction("Dispute withdrawn", { trustRepository.withdrawDispute(disputeId) }, DisputeActionHandler(this, 0))

    /** Adds a payment method; the list reloads and [onDone] runs once it is saved. */
    fun addPaymentMethod(request: CreatePaymentMethodRequest, onDone: () -> Unit) =
        launchAction("Payment method added", { trustRepository.addPaymentMethod(request) }) { method ->
            DisputeActionHandler(this, 3)(method); onDone()
        }

    fun deletePaymentMethod(id: Int) =
        launchAction("Payment method removed", { trustRepository.deletePaymentMethod(id) }, DisputeActionHandler(this, 2))

    fun makeDefaultPaymentMethod(id: Int) =
        launchAction("Default payment method updated", { trustRepository.setDefaultPaymentMethod(id) }, DisputeActionHandler(this, 3))
}
