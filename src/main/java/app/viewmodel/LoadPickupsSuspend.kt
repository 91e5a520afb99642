/*
 * Loads the recurring pickup list from the repository inside the view model's scope and writes the
 * result into its mutable state flow. A successful list replaces items with a loaded state. An
 * error either keeps already loaded items and sets only a message, or turns items into an error
 * state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.launch

private suspend fun loadPickups(viewModel: RecurringPickupViewModel) {
    when (val result = viewModel.recurringPickupRepository.list()) {
        is ApiResult.Success ->
            viewModel.mutableState.update { it.copy(items = LoadState.Loaded(result.data)) }
        is ApiResult.Error ->
            viewModel.mutableState.update {
                val message = result.error.getUserMessage()
                // Once items have loaded, a failed reload keeps showing them and only surfaces the
                // message, rather than replacing the list with an error.
                if (it.items is LoadState.Loaded) it.copy(message = message)
                else it.copy(items = LoadState.Error(message))
            }
        ApiResult.Loading -> Unit
    }
}

/** Loads the recurring pickups (the screen's first load and its retry). */
fun RecurringPickupViewModel.load() {
    // Each call launches a new coroutine, and earlier calls are not cancelled, so when loads
    // overlap the last to finish sets the state; uncaught exceptions go to the crash reporter's
    // handler.
    viewModelScope.launch(CrashReporter.coroutineHandler) { loadPickups(this@load) }
}
