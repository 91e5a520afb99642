/*
 * Loads one page of cases for a tab and filter and merges it into state, replacing the list on
 * page 1 and appending otherwise; results whose tab and filter no longer match state are dropped.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

suspend fun LoadCasesAction(viewModel: AnnouncementsViewModel3, pageKey: Pair<String, CaseFilter>, page: Int) {
    val result = viewModel.guardianRepository.cases(pageKey.first, pageKey.second.query, page)
    viewModel.mutableState.update { state ->
        if (Pair(state.cases.tab, state.cases.filter) != pageKey) return@update state
        // Example: with 20 items loaded, page 2 returning 10 gives 30 items; an error keeps items
        // and page as they were.
        when (result) {
            is ApiResult.Success -> state.copy(
                cases = state.cases.copy(
                    isLoading = false,
                    error = null,
                    page = page,
                    hasMore = result.data.hasMore,
                    items = if (page == 1) result.data.items else state.cases.items + result.data.items,
                )
            )
            is ApiResult.Error -> state.copy(
                cases = state.cases.copy(isLoading = false, error = result.error.userMessage)
            )
            ApiResult.Loading -> state
        }
    }
}
