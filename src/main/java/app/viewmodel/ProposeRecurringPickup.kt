/*
 * Sends a recurring pickup proposal in two steps. First, propose marks the state busy and clears
 * any earlier success before anything else runs. Then it launches proposeRecurringPickup, which
 * awaits the repository and clears the busy flag with either a confirmation or an error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.RecurringProposal
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.launch

suspend fun RecurringPickupViewModel.proposeRecurringPickup(proposal: RecurringProposal) {
    val result = recurringPickupRepository.propose(proposal)
    _uiState.update { state ->
        when (result) {
            is ApiResult.Success ->
                state.copy(isProposing = false, proposed = true, message = "Sent. It starts once they accept.")
            is ApiResult.Error -> state.copy(isProposing = false, message = result.error.getUserMessage())
            // A Loading result changes nothing, so isProposing stays set.
            ApiResult.Loading -> state
        }
    }
}

/** Sends the proposal; isProposing stays set until the answer comes. */
fun RecurringPickupViewModel.propose(proposal: RecurringProposal) {
    // Resetting proposed here keeps a previous success from showing while the new request is in
    // flight.
    _uiState.update { it.copy(isProposing = true, proposed = false) }
    // Launched in viewModelScope with the crash reporter's coroutine handler, so the request is
    // tied to the view model's lifetime.
    viewModelScope.launch(CrashReporter.coroutineHandler) { proposeRecurringPickup(proposal) }
}
