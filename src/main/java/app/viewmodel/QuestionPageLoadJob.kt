/*
 * Loads one page of questions for a (sort, material, query) triple and merges it into the
 * questions state. Results whose triple no longer matches the state's current one are dropped.
 * Page 1 replaces the list, and later pages append with duplicate ids removed.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal suspend fun LearnViewModel.loadQuestionPage(
    query: Triple<String, String?, String>,
    page: Int
) {
    val (sort, material, serverQuery) = query
    // A null material is sent as an empty string, and a blank query is sent as null.
    val result = repository.getQuestions(
        sort = sort,
        page = page,
        material = material.orEmpty(),
        query = serverQuery.trim().ifEmpty { null }
    )
    _state.update { current ->
        val questions = current.questions
        // Ignore results for a query that is no longer the current one.
        if (Triple(questions.sort, questions.material, questions.query) != query) return@update current
        // When merging, distinctBy keeps the first copy: held ids 1, 2 plus a page with 2, 3 give
        // 1, 2, 3.
        when (result) {
            is ApiResult.Success -> current.copy(
                questions = questions.copy(
                    items = if (page == 1) result.data.items else (questions.items + result.data.items).distinctBy { item -> item.id },
                    page = page,
                    hasMore = result.data.hasMore,
                    isLoading = false,
                    isLoadingMore = false,
                    error = null
                )
            )
            is ApiResult.Error -> current.copy(
                questions = questions.copy(isLoading = false, isLoadingMore = false, error = result.error.getUserMessage())
            )
            ApiResult.Loading -> current
        }
    }
}
