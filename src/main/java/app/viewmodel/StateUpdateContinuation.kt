/*
 * Loads a list through block and writes the result into the announcements state using the caller's
 * get and set, so one routine serves every list slot.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal suspend fun <T> AnnouncementsViewModel.loadList(
  block: suspend () -> ApiResult<List<T>>,
  set: (AnnouncementsUiState, LoadState<List<T>>) -> AnnouncementsUiState,
  get: (AnnouncementsUiState) -> LoadState<List<T>>,
) {
  val result = block()
  // A failed refresh over a loaded list sets only message; over any other state it stores
  // ErrorMessage.
  mutableState.update { old ->
    when (result) {
      is ApiResult.Loading -> old
      is ApiResult.Success -> set(old, LoadedState(result.data))
      // Already loaded content stays; the failure is only shown as a message.
      is ApiResult.Error ->
        if (get(old) is LoadedState<*>) old.copy(message = result.error.userMessage)
        else set(old, ErrorMessage(result.error.userMessage))
    }
  }
}
