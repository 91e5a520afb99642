/*
 * Adds a loader to GuardianViewModel that fetches the feedback summary in the view model's scope.
 * Only on success does it write the summary into the nested feedback part of the shared state
 * flow.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.repository.GuardianRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Guardian feedback data for the dealer. */
    /** Loads the feedback summary; failures leave the state unchanged. */
    fun GuardianViewModel.loadSummary() {
        viewModelScope.launch {
            // The safe cast turns both an error and a Loading result into null, so only a success
            // reaches the state update.
            val success = guardianRepository.feedbackSummary() as? ApiResult.Success
            if (success != null) {
                mutableState.update {
                    it.copy(feedback = it.feedback.copy(summary = success.data))
                }
            }
        }
    }
