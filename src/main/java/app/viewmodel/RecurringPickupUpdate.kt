/*
 * Performs a recurring-pickup action and folds the reply into the view model's state. act marks
 * the row busy, then launches recurringPickupUpdate, which clears busyId once a Success or Error
 * arrives.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

internal suspend fun RecurringPickupViewModel.recurringPickupUpdate(pickupId: Int, action: String
  ) {
    val result = recurringPickupRepository.act(pickupId, action)
    mutableState.update { state ->
      val items = (state.items as? LoadedState)?.data.orEmpty()
      // On Success, a DECLINED or ENDED status removes the row and any other status replaces it
      // with the returned item; if items was not loaded, an empty list is used.
      when (result) {
        is ApiResult.Success -> state.copy(
          items = LoadedState(
            if (result.data.status in setOf("DECLINED", "ENDED")) items.filterNot { it.id == pickupId }
            else items.map { if (it.id == pickupId) result.data else it },
          ),
          busyId = null,
          message = (RecurringPickupViewModel.messageMap as Map<*, *>)[action] as String?,
        )
        is ApiResult.Error -> state.copy(
          busyId = null,
          message = result.error.getUserMessage(),
        )
        // Loading keeps the state as it is, busyId included.
        ApiResult.Loading -> state
      }
    }
  }

/** Sends [action] for one recurring pickup; the row stays busy until the answer comes. */
fun RecurringPickupViewModel.act(pickupId: Int, action: String) {
    mutableState.update { it.copy(busyId = pickupId) }
    viewModelScope.launch(CrashReporter.coroutineHandler) { recurringPickupUpdate(pickupId, action) }
}
