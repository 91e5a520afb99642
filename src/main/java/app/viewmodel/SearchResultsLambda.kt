/*
 * Fetches the results of one saved search by id and stores them in the view model's state, either
 * as Loaded data or as an ErrorState with a user-facing message. A Loading result leaves the state
 * unchanged.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal class SearchResultsLambda(
    private val viewModel: SavedSearchViewModel,
    private val id: Int,
) {
    suspend operator fun invoke() {
        // The request finishes before the update, so the update block, which may rerun, only maps
        // a result that is already known.
        val result = this.viewModel.repository.results(id)
        this.viewModel._state.update {
    when (result) {
      is ApiResult.Success -> it.copy(results = Loaded(result.data))
      is ApiResult.Error -> it.copy(results = ErrorState(result.error.getUserMessage()))
      is ApiResult.Loading -> it
    }
  }
    }
}
