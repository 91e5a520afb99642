/*
 * Shows the completed-pickup section and turns its complete action into a rating job on the view
 * model's scope. The click hands the paid amount, the optional references and a completion
 * callback to onCompleteAction. That method checks, in order, that a pickup id is known, that no
 * submission is already running and that the device is online. Only then does it set isSubmitting
 * in uiState and launch RatePickupJob.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.PickupViewModel
import app.viewmodel.RatePickupJob

class PickupContentItem8(
    private val pickup: Pickup,
    private val isSubmitting: Boolean,
    private val onOpenTransaction: (Int) -> Unit,
    private val viewModel: PickupViewModel,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        CompletedSection(
            pickup, isSubmitting, onOpenTransaction,
            onComplete = remember(viewModel) {
                { paidAmount, refs, onDone ->
                    onCompleteAction(viewModel, paidAmount, refs, onDone)
                }
            },
        )
    }

    private fun onCompleteAction(
        viewModel: PickupViewModel,
        paidAmount: Int,
        refs: String?,
        onDone: () -> Unit,
    ) {
        val state = viewModel.uiState
        // When pickupId is null the action ends silently, with no message and no state change.
        val id = viewModel.pickupId ?: return
        // This blocks double taps: a second call while the flag is set does nothing.
        if (state.value.isSubmitting) return
        // A non-null message means the action cannot go through offline. It is shown through
        // uiState's message, and nothing is submitted.
        val offlineMessage = ConnectivityMonitor.offlineActionMessage()
        if (offlineMessage != null) {
            state.update { it.copy(message = offlineMessage) }
            return
        }
        // The flag is set before the launch, so any call that arrives before the coroutine starts
        // is already rejected by the check above.
        state.update { it.copy(isSubmitting = true) }
        // Uncaught failures inside the job go to CrashReporter.coroutineHandler.
        viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
            // A null refs value is turned into an empty string with orEmpty before it reaches the
            // job.
            RatePickupJob(viewModel, id, paidAmount, refs.orEmpty(), onDone).run()
        }
    }
}
