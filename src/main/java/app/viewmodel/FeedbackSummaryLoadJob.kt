/*
 * Writes a fetched feedback summary into the nested feedback state, replacing only its summary
 * field.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Load the feedback summary (non-critical — failure leaves the state unchanged). */
private fun GuardianViewModel.loadFeedbackSummary() {
    // Each call starts its own job, so with overlapping calls the last success to finish wins.
    viewModelScope.launch {
        when (val result = repository.feedbackSummary()) {
            is ApiResult.Success -> state.update {
                it.copy(feedback = it.feedback.copy(summary = result.data))
            }
            else -> Unit
        }
    }
}
