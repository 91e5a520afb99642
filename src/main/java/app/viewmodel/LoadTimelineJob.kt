/*
 * Fetches the timeline and stores its items as the recent list. On failure, a list that has
 * already loaded stays in place, and only when nothing has loaded does recent become an error with
 * the message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun ActivityViewModel.loadTimeline() {
    when (val result = repository.getTimeline(null, emptySet(), 5)) {
        is ApiResult.Success -> state.update {
            it.copy(recent = LoadedState(result.data.items))
        }

        is ApiResult.Error -> state.update {
            // A failed refresh never blanks data that loaded earlier.
            it.copy(
                recent = if (it.recent is LoadedState) it.recent else ErrorState(result.error.getUserMessage()),
            )
        }

        ApiResult.Loading -> Unit
    }
}
