/*
 * Fetches one tutorial by id and stores it, or its error message, in the tutorial load state; a
 * Loading result leaves the state unchanged.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

/** Fetches a single tutorial into the open tutorial's load state. */
internal suspend fun LearnViewModel.loadTutorial(id: String) {
  val result = repository.getTutorial(id)
  // The call finishes before update, so update's lambda, which may rerun, does no network work.
  state.update { old ->
    when (result) {
      is ApiResult.Loading -> old
      is ApiResult.Success -> old.copy(tutorial = LoadedState(result.data))
      is ApiResult.Error -> old.copy(tutorial = ErrorMessage(result.error.userMessage))
    }
  }
}
