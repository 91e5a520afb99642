/*
 * Holds the pickup screens' state: a list filtered by a scope string and, once pickupId is set,
 * one pickup's detail, live tracking and the seller's payment methods. Every load runs in
 * viewModelScope under the crash handler and writes into the single state flow, and list loads
 * drop answers for a scope that is no longer current. runAction guards mutating calls with
 * isSubmitting, tracks status changes and feeds a returned pickup back through onPickupUpdated.
 * Clearing the model leaves the pickup's room on the socket and closes it.
 */
package app.viewmodel

import io.socket.client.Socket
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking
import com.milarel.scrap_exchange_valuation_system.data.repository.PickupRepository
import app.common.ApiConfig as AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PickupViewModel(
    internal val pickupRepository: PickupRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    internal val _state = MutableStateFlow(PickupUiState())
    val state: StateFlow<PickupUiState> = _state.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val uiState get() = _state
    internal val viewState get() = _state

    private val baseUrl = AppConfig.apiBaseUrl
    internal var pickupId: Int? = null
    var socket: Socket? = null
    /**
     * Scope of the latest list load; it starts empty, so the load from init asks for the empty
     * scope.
     */
    private var scope = ""
    var lastEvent: String? = null

    init {
        viewModelScope.launch(CrashReporter.coroutineHandler) { loadPickups() }
    }

    fun refresh() {
        // Reuses the scope kept in state, so the list also shows loading again.
        setScope(_state.value.listScope)
    }

    /** Drops the message once the shell has shown it. */
    fun clearMessage() = _state.update { it.copy(message = null) }

    fun setScope(scope: String) {
        // The scope is stored in state so that refresh can repeat the same load.
        _state.update { it.copy(list = PickupListLoading, listScope = scope) }
        viewModelScope.launch(CrashReporter.coroutineHandler) { loadPickups(scope) }
    }

    private suspend fun loadPickups(scope: String = this.scope) {
        this.scope = scope
        val result = pickupRepository.getMyPickups(scope)
        // Loads can overlap: when a newer setScope call has changed this.scope, this stale result
        // is dropped. Example: scope "a" and then "b" are requested; the answer for "a" is ignored
        // whenever it arrives.
        if (scope != this.scope) return
        when (result) {
            is ApiResult.Success -> _state.update { it.copy(list = LoadedState(result.data)) }
            is ApiResult.Error -> _state.update { it.copy(list = ErrorState(result.error.getUserMessage())) }
            ApiResult.Loading -> Unit
        }
    }

    fun reloadPickup() {
        // Does nothing until a pickup has been selected.
        val id = pickupId ?: return
        viewModelScope.launch(CrashReporter.coroutineHandler) { loadPickup(id) }
    }

    private suspend fun loadPickup(id: Int) {
        val result = pickupRepository.getPickup(id)
        if (result is ApiResult.Success) {
            onPickupUpdated(result.data)
        }
    }

    fun onPickupUpdated(pickup: Pickup) {
        // Results for another pickup, or arriving while none is selected, are ignored so they
        // cannot replace the open detail.
        if (pickupId == null || pickup.id != pickupId) return
        _state.update {
            // An existing tracking value is kept; only a missing one is built from the pickup.
            it.copy(
                detail = PickupDetailLoaded(pickup),
                tracking = it.tracking ?: run {
                    // Tracking starts only once the buyer's position and its time are known.
                    val latitude = pickup.buyerLatitude
                    val longitude = pickup.buyerLongitude
                    val updatedAt = pickup.lastLocationAt
                    if (latitude != null && longitude != null && updatedAt != null) {
                        PickupTracking(
                            pickup.id, latitude, longitude,
                            pickup.distanceKm, pickup.etaMinutes, updatedAt
                        )
                    } else {
                        null
                    }
                }
            )
        }
        // The buyer loads the seller's payment methods once payment details open;
        // they are cleared again when the details close.
        if (pickup.isBuyer && pickup.paymentDetailsOpen && _state.value.sellerPaymentMethods.isEmpty()) {
            // Fetched only while the list is empty, so repeated updates with the details open do
            // not reload it.
            viewModelScope.launch(CrashReporter.coroutineHandler) { loadPaymentMethods(pickup.id) }
        } else if (!pickup.paymentDetailsOpen && _state.value.sellerPaymentMethods.isNotEmpty()) {
            _state.update { it.copy(sellerPaymentMethods = emptyList()) }
        }
    }

    private suspend fun loadPaymentMethods(pickupId: Int) {
        val result = pickupRepository.getPaymentMethods(pickupId)
        if (result is ApiResult.Success) {
            _state.update { it.copy(sellerPaymentMethods = result.data) }
        }
    }

    /**
     * action receives the selected pickup id; calls are ignored when no pickup is selected or
     * while another action is submitting.
     */
    fun runAction(event: String, onSuccess: () -> Unit, action: suspend (Int) -> Any?) {
        val id = pickupId ?: return
        if (_state.value.isSubmitting) return
        _state.update { it.copy(isSubmitting = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = action(id)) {
                is ApiResult.Success<*> -> {
                    // The event message is shown only after a successful action.
                    _state.update { it.copy(message = event) }
                    // Read before onPickupUpdated runs, so this is the status from before this
                    // update; only a change is tracked.
                    val pickup = result.data as? Pickup
                    if (pickup != null && pickup.status != (_state.value.detail as? PickupDetailLoaded)?.pickup?.status) when (pickup.status) {
                        PickupStatus.SCHEDULED -> Usage.track(UsageEvent.PICKUP_SCHEDULED)
                        PickupStatus.COMPLETED -> Usage.track(UsageEvent.DEAL_COMPLETED)
                        else -> Unit
                    }
                    // An action that answers with the pickup shows its new state at once.
                    (result.data as? Pickup)?.let { onPickupUpdated(it) }
                    // Runs after the state already holds any returned pickup.
                    onSuccess()
                }
                is ApiResult.Error -> _state.update { it.copy(message = result.error.getUserMessage()) }
                else -> Unit
            }
            // Reset after both success and error so the next action is accepted.
            _state.update { it.copy(isSubmitting = false) }
        }
    }

    override fun onCleared() {
        // The room is left before the listeners are removed and the socket closed.
        pickupId?.let { socket?.emit("leave_pickup", it) }
        pickupId = null
        socket?.off()
        socket?.close()
    }
}
