/*
 * A list item for a finished pickup: it shows the completed section and, when the user submits a
 * rating, records that rating through the view model. The rating path reads the shared uiState. If
 * the device is offline, it posts the offline message and stops. Otherwise it flags the state as
 * submitting and launches RatePickupJob in the view model's scope under the crash reporter's
 * coroutine handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import kotlinx.coroutines.launch
import app.viewmodel.PickupViewModel
import app.viewmodel.RatePickupJob

internal class PickupCompletedLambda(
    private val pickup: Pickup,
    private val isSubmitting: Boolean,
    private val onOpenTransaction: (Int) -> Unit,
    private val viewModel: PickupViewModel,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
        CompletedSection(pickup, isSubmitting, onOpenTransaction) { stars, comment, onDone ->
            val st = viewModel.uiState
            val pid = viewModel.trackedPickupId
            // Nothing happens when no pickup is tracked or when the live state already shows a
            // submission in progress. This check reads the current state, not the captured
            // isSubmitting field.
            if (pid != null && !st.value.isSubmitting) {
                val offline = ConnectivityMonitor.offlineActionMessage()
                if (offline != null) {
                    // This compare-and-set loop re-reads and retries if another update lands
                    // between the read and the write, so no concurrent state change is lost. The
                    // return that follows comes before isSubmitting is set, so no job starts while
                    // offline.
                    do {
                        val old = st.value
                    } while (!st.compareAndSet(old, old.copy(message = offline)))
                    return@CompletedSection
                }
                // Submitting is flagged before the launch, so the guard above and the UI already
                // see the work as started.
                do {
                    val old = st.value
                } while (!st.compareAndSet(old, old.copy(isSubmitting = true)))
                viewModel.viewModelScope.launch(
                    CrashReporter.coroutineHandler,
                    block = RatePickupJob(viewModel, pid, stars, comment, onDone, null)
                )
            }
        }
    }
}
