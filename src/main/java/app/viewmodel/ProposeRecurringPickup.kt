package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.RecurringProposal
import kotlinx.coroutines.flow.update

/**
 * The suspending call runs once, outside update, because update may rerun its lambda when the
 * state changes concurrently.
 */
suspend fun RecurringPickupViewModel.proposeRecurringPickup(proposal: RecurringProposal) {
    val result = recurringPickupRepository.propose(proposal)
    _uiState.update { state ->
        when (result) {
            is ApiResult.Success ->
                state.copy(isProposing = false, proposed = true, message = "Sent. It starts once they accept.")
            is ApiResult.Error -> state.copy(isProposing = false, message = result.error.getUserMessage())
            // Loading leaves the state as is, so isProposing is not cleared.
            ApiResult.Loading -> state
        }
    }
}
